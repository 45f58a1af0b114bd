package com.brivolor.drmdlc.api;

import android.net.Uri;

/**
 * Host-app callbacks for one import session, fired in this order: pre-process, download with
 * updates, post-process, then onImportEnd. User messages and browser requests may arrive in
 * between.
 */
interface IDrmImportListener {

  /*
   * Should be called when starting a pre process task.
   */
  boolean onPreProcessStart();
  
  /*
   * Should be called when ending the pre process task.
   */
  boolean onPreProcessEnd();
  
  /*
   * Should be called when starting a download task.
   */
  boolean onDownloadStart();

  /*
   * Should be called when updating download bytes.
   */
  boolean onDownloadUpdate(int recievedSize);
  
  /*
   * Should be called when ending the download session.
   */
  boolean onDownloadEnd(int result);
  
  /*
   * Should be called when starting the post process session.
   */
  boolean onPostProcessStart();

  /*
   * Should be called when ending the post process session.
   */
  boolean onPostProcessEnd();

  /*
   * Should be called after the end of the import session;
   */
  void onImportEnd();
  
  
  /*
   * Passes a user message and its possible responses to the host app.
   */
  boolean onUserMessage(IDxUserMessage userMessage, EDxUserResponse [] possibleResponses);
  
  /*
   * Asks the host app to open the given uri in a web browser.
   */
  void onWebBrowser(Uri uri, EDxDrmStatus indication);
  
  /*
   * Notifies the host app of a user message.
   */
  void onUserNotification(IDxUserMessage userMessage, boolean silent, EDxDrmStatus indication);
  
}
