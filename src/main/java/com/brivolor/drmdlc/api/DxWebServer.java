/*
 * Serves files from /mnt/sdcard/dxdrm/ over HTTP on loopback port 5554, one request per
 * connection. For each accepted socket, Clear resets the range state and ParseGetCommand reads the
 * request line and headers, choosing the file and byte range. writeHttpResponse then sends the
 * headers, and writeFile streams the body unless the request was HEAD. Files ending in .3gp, .mp4
 * or .wmv are copied unchanged; any other file goes through a DxPlayReadyStreamedConverter,
 * created whenever the requested path changes. All request state lives in instance fields shared
 * by run and the inner listener, so these calls must stay in this order.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DxWebServerException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Implements the web server
 * 
 */
class DxWebServer implements Runnable {

	/**
	 * Kept across connections, so a repeat request for the same path reuses the current converter
	 * instead of initializing a new one.
	 */
	private String fileToPlay = null;
	private boolean isFileToPlayPlain = false; // .3gp, .mp4 or .wmv
	/**
	 * Inclusive byte positions from the Range header; Clear resets them before each accept.
	 */
	boolean mIsRange = false;
	int mRangeStart = 0;
	int mRangeEnd = 0;

	OutputStream os = null;
	BufferedReader in = null;
	DxPlayReadyStreamedConverter pdcfConverter = null;
	
	/**
	 * Resets only the range fields and the converter's state; fileToPlay, the plain flag and the
	 * converter itself carry over to the next request.
	 */
	public void Clear() {
		mIsRange = false;
		mRangeStart = 0;
	    mRangeEnd = 0;
	    if (this.pdcfConverter != null) {
	    	this.pdcfConverter.Clear();
	    }
	}
	
	/**
	 * All ten threads run the same ServerSocketListener, so they share this instance's streams,
	 * range fields and converter.
	 */
	public void startListenerThreads(){
		Runnable runnable =  new ServerSocketListener();
		
		int numThreads = 10;
		for(int i = 0 ;i < numThreads  ; i++ ){
			Thread t = new Thread(runnable);
			t.start();
		}
	}

	@Override
	public void run() {
		
		ServerSocket s;
		try {
			s = new ServerSocket(5554, 50, InetAddress.getLoopbackAddress());

			while (true) {
				boolean isHead = false;
				// Clear runs before accept so that a Range from the previous request can't carry
				// over.
				this.Clear();
				
				Socket c = s.accept();
				try {				
					os = c.getOutputStream();
					in = new BufferedReader(new InputStreamReader(c.getInputStream()));

					isHead = this.ParseGetCommand();
					this.writeHttpResponse();
					if (!isHead) {
						this.writeFile();
					}
				} catch (Exception e) {
					// A failed request only ends this connection
				} finally {
					os.close();
					os = null;
					in.close();
					in = null;
					c.close();
				}
			}
		} catch (Exception e) {
			// A failure to open the server socket or to accept ends this thread without reporting.
			return;
		}
	}

	/**
	 * Starts a fresh DxWebServer on its own thread, not this instance, and always returns 1.
	 */
	public int startServer() {
		Thread thread = new Thread(new DxWebServer());
		thread.start();
		return 1;
	}

	/**
	 * Returns true for HEAD and false for GET, and throws for any other method. A request line
	 * such as GET /clip.mp4 HTTP/1.1 yields clip.mp4 once the leading slash is dropped, which
	 * resolves to /mnt/sdcard/dxdrm/clip.mp4. Headers are read until a blank line or end of
	 * stream, and only Range is used.
	 */
	private boolean ParseGetCommand() throws IOException,
			DxWebServerException {
		boolean rv = false;

		if (os == null) {
			throw new DxWebServerException("Input stream is null");
		}

		// Read in the HTTP command
		String requestLine = in.readLine();
		String[] requestParts = requestLine.split(" ");
		String method = requestParts[0];
		String localFileName = null;

		if (method.equalsIgnoreCase("get")) {
			rv = false;
		} else if (method.equalsIgnoreCase("head")) {
			rv = true;
		} else {
			throw new DxWebServerException(
					"Failed to initialize the pdcf converter");
		}

		localFileName = requestParts[1];
		localFileName = localFileName.substring(1);

		// The file is chosen before the headers are read because SetRange may need its size.
		this.setPlayFile(localFileName);

		// Parse the HTTP Header
		boolean cont = true;
		while (cont) {
			String line = in.readLine();
			if (line == null || (line.equalsIgnoreCase(""))) {
				cont = false;
				continue;
			}

			String[] split = line.split(" ");
			if (split[0].equalsIgnoreCase("Range:")) {
				this.SetRange(split[1]);
			}
		}
		return rv;
	}

	/**
	 * Parses bytes=START-END: bytes=100-199 gives 100 and 199. bytes=100- splits into one part, so
	 * the end becomes the size minus 1, e.g. 999 for a 1000-byte file. A suffix form such as
	 * bytes=-500 leaves an empty first part, and parseInt throws.
	 */
	private void SetRange(String range) {
		String rangeSections = range.split("=")[1];
		String[] rangeSplit = rangeSections.split("-");
		mIsRange = true;
		mRangeStart = Integer.parseInt(rangeSplit[0]);
		if (rangeSplit.length < 2) {
			// An open range ends at the last byte of the file.
			mRangeEnd = (isFileToPlayPlain ? (int) new File(fileToPlay).length()
					: this.pdcfConverter.getFileSize()) - 1;
		} else {
			mRangeEnd = Integer.parseInt(rangeSplit[1]);
		}

		if (mIsRange && !isFileToPlayPlain) {
			pdcfConverter.setRange(mRangeStart, mRangeEnd);
		}
	}

	private void setPlayFile(String localFileName)
			throws DxWebServerException, IOException {
		File localFile = new File("/mnt/sdcard/dxdrm/" + localFileName);
		if (false == localFile.exists() || false == localFile.canRead()) {
			throw new DxWebServerException("Cannot read localfilename");
		}
		// Only files inside the media directory may be served
		if (!localFile.getCanonicalPath().startsWith(
				new File("/mnt/sdcard/dxdrm/").getCanonicalPath() + File.separator)) {
			throw new DxWebServerException("Cannot read localfilename");
		}

		// The path comparison ignores case; on a match, the existing plain flag and converter are
		// kept.
		boolean changeFile = true;
		String tempFileName = "/mnt/sdcard/dxdrm/" + localFileName;
		if (fileToPlay != null) {
			changeFile = !tempFileName.equalsIgnoreCase(fileToPlay);
		}

		if (changeFile) {

			/*
			 * For cases where we want to download plain file example wmv
			 */
			fileToPlay = tempFileName;
			// endsWith is case-sensitive, so a name ending in .MP4 goes through the converter.
			if ((fileToPlay.endsWith(".3gp")) || (fileToPlay.endsWith(".mp4"))
					|| (fileToPlay.endsWith(".wmv"))) {
				isFileToPlayPlain = true;
			} else {
				isFileToPlayPlain = false;
				this.pdcfConverter = new DxPlayReadyStreamedConverter();

				if (!this.pdcfConverter.Init(this.fileToPlay)) {
					throw new DxWebServerException(
							"Failed to initialize the pdcf converter");
				}
			}
		}
	}

	private void writeHttpResponse() throws IOException,
			DxWebServerException {
		String output = "";
		byte[] bmsg = null;
		int responseSize = -1;

		if (os == null) {
			throw new DxWebServerException("Output stream is null");
		}

		// Build an HTTP Response Header
		if (this.isFileToPlayPlain) {
			// Plain files report their size through available() on a fresh stream; converted files
			// report the converter's size.
			FileInputStream sizeStream = new FileInputStream(this.fileToPlay);
			try {
				responseSize = sizeStream.available();
			} finally {
				sizeStream.close();
			}
		} else {
			responseSize = this.pdcfConverter.getFileSize();
		}

		if (mIsRange) {
			output += "HTTP/1.1 206 Partial Content\r\n";
		} else {
			output += "HTTP/1.1 200 OK\r\n";
		}
		output += "Date: Thu, 03 Jun 2010 09:53:42 GMT\r\n";
		output += "Server: Apache-Coyote/1.1\r\n";
		output += "ETag: W/\"1927149-1217800854607\r\n";
		output += "Last-Modified: Sun, 03 Aug 2008 22:00:54 GMT\r\n";

		if (mIsRange) {
			output += "Accept-Ranges: bytes\r\n";
			// For bytes=100-199 on a 1000-byte file, this sends Content-Length: 100 and
			// Content-Range: bytes 100-199/1000.
			output += "Content-Length: " + (mRangeEnd - mRangeStart + 1)
					+ "\r\n";
			output += "Content-Range: bytes " + mRangeStart + "-" + mRangeEnd
					+ "/" + responseSize + "\r\n";
		} else {
			output += "Content-Length: " + responseSize + "\r\n";
		}

		output += "Connection: close\r\n";
		output += "Content-Type: video/mp4\r\n";
		output += "\r\n";
		bmsg = output.getBytes();

		os.write(bmsg);
		os.flush();
	}

	private void writeFile() throws IOException,
			DxWebServerException {
		if (os == null) {
			throw new DxWebServerException("Output stream is null");
		}

		if (this.isFileToPlayPlain) {
			FileInputStream fis = new FileInputStream(this.fileToPlay);
			try {
				if (mIsRange) {
					fis.skip(mRangeStart);
				}

				int read = 0;
				byte[] buffer = new byte[1024];
				// A range stops after its last byte.
				int remaining = mIsRange ? mRangeEnd - mRangeStart + 1 : Integer.MAX_VALUE;
				// Each read is capped by what remains, so a 100-byte range reads at most 100 bytes
				// even with the 1024-byte buffer; without a range, copying runs until read returns
				// 0 or less.
				while (remaining > 0 && (read = fis.read(buffer, 0, Math.min(buffer.length, remaining))) > 0) {
					os.write(buffer, 0, read);
					remaining -= read;
				}
			} finally {
				fis.close();
			}
		} else {
			// For converted files, the range was already passed to the converter in SetRange; this
			// call writes whatever the converter produces.
			this.pdcfConverter.ConvertAndWriteData(os);
		}
	}
	
	/**
	 * Repeats run()'s accept loop but calls the outer instance's methods, so every listener thread
	 * reads and writes the same outer fields.
	 */
	private class ServerSocketListener implements Runnable{

		@Override
		public void run() {
			
			ServerSocket s;
			try {
				s = new ServerSocket(5554, 50, InetAddress.getLoopbackAddress());

				while (true) {
					boolean isHead = false;
					Clear();
					
					Socket c = s.accept();
					try {				
						os = c.getOutputStream();
						in = new BufferedReader(new InputStreamReader(c.getInputStream()));

						isHead = ParseGetCommand();
						writeHttpResponse();
						if (!isHead) {
							writeFile();
						}
					} catch (Exception e) {
						// A failed request only ends this connection
					} finally {
						os.close();
						os = null;
						in.close();
						in = null;
						c.close();
					}
				}
			} catch (Exception e) {
				return;
			}
		}
		
	};

}
