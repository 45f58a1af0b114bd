/*
 * Static helpers that forward to the DRM core client's white list. Each call obtains the client
 * through DxDrmCore.DxDrmCoreClient_Get, which fills a one-element array as an out-parameter, and
 * then calls GetWhiteList() on it. add and delete turn any non-success status from either step
 * into a DrmGeneralFailureException carrying that code. contains and getItems instead fall back to
 * false or an empty array when the client can't be obtained. Nothing is kept between calls.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

final class DxWhiteList {

	/**
	 * Add an item to the white list
	 * 
	 * @param item the item to add
	 * @throws DrmGeneralFailureException
	 */
	public final static void add(String item)
			throws DrmGeneralFailureException {
		EDxDrmStatus retCode = EDxDrmStatus.DX_DRM_SUCCESS;
		// A one-element array serves as the out-parameter slot for the client.
		IDxDrmCoreClient[] client = new IDxDrmCoreClient[1];
		client[0] = null;

		retCode = DxDrmCore.DxDrmCoreClient_Get(client);
		if (retCode != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(retCode);
		}

		retCode = client[0].GetWhiteList().Add(item);
		if (retCode != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(retCode);
		}
	}

	/**
	 * Delete an item from the white list
	 * 
	 * @param item the item to delete
	 * @throws DrmGeneralFailureException
	 */
	public final static void delete(String item)
			throws DrmGeneralFailureException {
		EDxDrmStatus retCode = EDxDrmStatus.DX_DRM_SUCCESS;
		IDxDrmCoreClient[] client = new IDxDrmCoreClient[1];
		client[0] = null;

		retCode = DxDrmCore.DxDrmCoreClient_Get(client);
		if (retCode != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(retCode);
		}

		retCode = client[0].GetWhiteList().Delete(item);
		if (retCode != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(retCode);
		}
	}

	/**
	 * Find if a given item is in the white list
	 * 
	 * @param item the item to look for
	 * @return true if the item is in the white list, false otherwise or when the client is unavailable
	 */
	public final static boolean contains(String item) {
		EDxDrmStatus retCode = EDxDrmStatus.DX_DRM_SUCCESS;
		IDxDrmCoreClient[] client = new IDxDrmCoreClient[1];
		client[0] = null;

		retCode = DxDrmCore.DxDrmCoreClient_Get(client);
		if (retCode != EDxDrmStatus.DX_DRM_SUCCESS) {
			return false;
		}

		// Only a failure to obtain the client maps to false; otherwise the white list's own answer
		// is returned.
		return client[0].GetWhiteList().Contains(item);
	}
	
	/**
	 * Get all the items from the white list
	 * 
	 * @return the items, or an empty array when the client is unavailable
	 */
	public final static String[] getItems() {
		EDxDrmStatus retCode = EDxDrmStatus.DX_DRM_SUCCESS;
		IDxDrmCoreClient[] client = new IDxDrmCoreClient[1];
		String[] items = null;
		
		client[0] = null;
		
		retCode = DxDrmCore.DxDrmCoreClient_Get(client);
		if (retCode != EDxDrmStatus.DX_DRM_SUCCESS) {
			items = new String[0];
			return items;
		}

		// The count is read once and narrowed to int; each item is then fetched by index, e.g. a
		// count of 3 gives GetAt(0), GetAt(1) and GetAt(2).
		long numItems = client[0].GetWhiteList().GetCount();
		items = new String[(int)numItems];
		for (int i = 0 ; i < numItems ; ++i) {
			items[i] = client[0].GetWhiteList().GetAt(i);
		}

		return items;
	}
}
