package com.brivolor.drmdlc.api;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Date;
import java.util.List;

/**
 * STAND-IN (test host only) for the native side of DxDrmCoreJNI, the DRM engine library
 * libDxDrmDlcCore. Robolectric routes each static native call here; the work is done by
 * StandInEngine and StandInImportStream. Only the calls the library's jobs reach are here.
 */
@Implements(value = DxDrmCoreJNI.class, isInAndroidSdk = false)
public class ShadowDxDrmCoreJNI {

	private static final long CLIENT = StandInEngine.put("client");

	@Implementation
	protected static void __staticInitializer__() {
		// no native library to load
	}

	private static int ok() {
		return StandInEngine.ok();
	}

	private static int status(EDxDrmStatus s) {
		return s.swigValue();
	}

	private static StandInEngine.Content content(long handle) {
		return StandInEngine.get(handle);
	}

	private static StandInImportStream stream(long handle) {
		return StandInEngine.get(handle);
	}

	private static StandInImportStream.Request request(long handle) {
		return StandInEngine.get(handle);
	}

	private static StandInEngine.RightsObject ro(long handle) {
		return StandInEngine.get(handle);
	}

	// ---- the client

	@Implementation
	protected static int DxDrmCoreClient_Init() {
		return ok();
	}

	@Implementation
	protected static void DxDrmCoreClient_Terminate() {
		// nothing is held beyond the files of the engine's state
	}

	@Implementation
	protected static int DxDrmCoreClient_Get(IDxDrmCoreClient[] client) {
		client[0] = new IDxDrmCoreClient(CLIENT, false);
		return ok();
	}

	@Implementation
	protected static int DxDrmCoreClient_SetDeviceDetails(String macAddress, String modelId, String osId, String osVersion) {
		return ok();
	}

	@Implementation
	protected static int DxDrm_QuickReset() {
		StandInEngine.sPlayers.clear();
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreClient_IsDrmContentByFileName(long self, IDxDrmCoreClient self_, String path,
			EDxDrmScheme[] scheme, StringBuffer headers, StringBuffer security, EDxRightsStatus[] rights,
			EDxDrmContentType[] type) {
		StandInFormats.Dcf[] dcf = new StandInFormats.Dcf[1];
		EDxDrmStatus s = StandInEngine.open(path, dcf);
		if (s != EDxDrmStatus.DX_DRM_SUCCESS) {
			return status(s);
		}
		scheme[0] = EDxDrmScheme.DX_SCHEME_OMA_V1;
		type[0] = EDxDrmContentType.DX_CONTENT_TYPE_DRM_FILE;
		rights[0] = StandInEngine.usable(dcf[0].contentUri, EDxIntent.DX_INTENT_PEEK) != null
				? EDxRightsStatus.DX_RIGHTS_STATUS_VALID : EDxRightsStatus.DX_RIGHTS_STATUS_NOT_VALID;
		for (java.util.Map.Entry<String, String> h : dcf[0].headers.entrySet()) {
			headers.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
		}
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreClient_GetContentFlags(long self, IDxDrmCoreClient self_, String path, long mask,
			long[] flags, long flagsLength) {
		StandInFormats.Dcf[] dcf = new StandInFormats.Dcf[1];
		EDxDrmStatus s = StandInEngine.open(path, dcf);
		if (s == EDxDrmStatus.DX_DRM_SUCCESS) {
			flags[0] = StandInEngine.flags(dcf[0]) & mask;
		}
		return status(s);
	}

	private static final String[] DRM_MIME_TYPES = { DxDrmCoreConstants.DX_OMA_V1_CONTENT_MIME_TYPE,
			DxDrmCoreConstants.DX_OMA_V1_DRM_MESSAGE_MIME_TYPE, DxDrmCoreConstants.DX_OMA_V1_RO_XML_MIME_TYPE,
			DxDrmCoreConstants.DX_OMA_V1_RO_WBXML_MIME_TYPE, DxDrmCoreConstants.DX_OMA_V2_CONTENT_MIME_TYPE,
			DxDrmCoreConstants.DX_OMA_V2_RO_XML_MIME_TYPE, DxDrmCoreConstants.DX_OMA_V2_TRIGGER_MIME_TYPE,
			DxDrmCoreConstants.DX_OMA_V2_TRIGGER_WBXML_MIME_TYPE, DxDrmCoreConstants.DX_OMA_V2_ROAP_PDU_MIME_TYPE,
			DxDrmCoreConstants.DX_WMDRM_LICENSE_MIME_TYPE, DxDrmCoreConstants.DX_WMDRM_METERING_REQ_MIME_TYPE,
			DxDrmCoreConstants.DX_WMDRM_WMA_MIME_TYPE, DxDrmCoreConstants.DX_WMDRM_WMV_MIME_TYPE,
			DxDrmCoreConstants.DX_WMDRM_ASF_MIME_TYPE, DxDrmCoreConstants.DX_PLAYREADY_INITIATOR_MIME_TYPE,
			DxDrmCoreConstants.DX_PLAYREADY_AUDIO_MIME_TYPE, DxDrmCoreConstants.DX_PLAYREADY_VIDEO_MIME_TYPE,
			DxDrmCoreConstants.DX_PLAYREADY_ENVELOPE_MIME_TYPE,
			DxDrmCoreConstants.DX_PLAYREADY_LICENSE_RESPONSE_MIME_TYPE };

	@Implementation
	protected static boolean IDxDrmCoreClient_IsDrmMimeType(long self, IDxDrmCoreClient self_, String mimeType,
			EDxDrmScheme[] scheme) {
		String type = mimeType.split(";")[0].trim();
		for (String drm : DRM_MIME_TYPES) {
			if (drm.equalsIgnoreCase(type)) {
				if (scheme != null) {
					scheme[0] = drm.contains("oma") ? EDxDrmScheme.DX_SCHEME_OMA_V1
							: drm.contains("playready") ? EDxDrmScheme.DX_SCHEME_PLAYREADY : EDxDrmScheme.DX_SCHEME_WMDRM;
				}
				return true;
			}
		}
		return false;
	}

	@Implementation
	protected static int IDxDrmCoreClient_DetectMimeType(long self, IDxDrmCoreClient self_, byte[] data, long size,
			StringBuffer mimeType, long[] consumed) {
		String type = StandInFormats.detect(data, (int) size);
		if (type == null) {
			return status(EDxDrmStatus.DX_ERROR_MIME_TYPE_NOT_RECOGNIZED);
		}
		mimeType.append(type);
		consumed[0] = 0;
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreClient_OpenDrmContentByName__SWIG_0(long self, IDxDrmCoreClient self_,
			IDxDrmCoreContent[] out, String path, int openMode) {
		StandInFormats.Dcf[] dcf = new StandInFormats.Dcf[1];
		EDxDrmStatus s = StandInEngine.open(path, dcf);
		if (s == EDxDrmStatus.DX_DRM_SUCCESS) {
			out[0] = new IDxDrmCoreFile(StandInEngine.put(new StandInEngine.Content(path, dcf[0])), true);
		}
		return status(s);
	}

	@Implementation
	protected static int IDxDrmCoreClient_CreateImportStream(long self, IDxDrmCoreClient self_,
			IDxCoreImportStream[] out, String mimeType) {
		if (mimeType == null || !IDxDrmCoreClient_IsDrmMimeType(self, self_, mimeType, null)) {
			return status(EDxDrmStatus.DX_ERROR_MIME_TYPE_NOT_RECOGNIZED);
		}
		StandInImportStream s = new StandInImportStream(StandInImportStream.Kind.IMPORT, mimeType.split(";")[0].trim());
		out[0] = new IDxCoreImportStream(StandInEngine.put(s), true);
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreClient_DeleteAssets(long self, IDxDrmCoreClient self_, long mask) {
		if ((mask & EDxAsset.DX_ASSET_PLAYREADY_PROVISIONING) != 0) {
			StandInEngine.deletePersonalization();
		}
		if ((mask & (EDxAsset.DX_ASSET_PLAYREADY_STORE | EDxAsset.DX_ASSET_OMA_V1_RO)) != 0) {
			StandInEngine.deleteLicences(null);
		}
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreClient_ProvisioningVerify(long self, IDxDrmCoreClient self_, int scheme,
			byte[] nonce, long nonceLength) {
		return StandInEngine.personalized() ? ok() : status(EDxDrmStatus.DX_ERROR_VERIFICATION_FAILURE);
	}

	@Implementation
	protected static int IDxDrmCoreClient_ProvisioningDelete(long self, IDxDrmCoreClient self_, int scheme,
			byte[] nonce, long nonceLength) {
		StandInEngine.deletePersonalization();
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreClient_SynchronizeDrmTime(long self, IDxDrmCoreClient self_,
			IDxCoreImportStream[] out, int scheme) {
		String url = System.getProperty(StandInEngine.CLOCK_URL_PROPERTY);
		if (url == null) {
			return status(EDxDrmStatus.DX_ERROR_NOT_AVAILABLE);
		}
		out[0] = newStream(StandInImportStream.Kind.CLOCK, url, "GetTime", StandInEngine.clockRequest());
		return ok();
	}

	private static IDxCoreImportStream newStream(StandInImportStream.Kind kind, String url, String action, String body) {
		return new IDxCoreImportStream(StandInEngine.put(new StandInImportStream(kind, url, action, body)), true);
	}

	@Implementation
	protected static boolean IDxDrmCoreClient_IsDeletePersonalizationUponStartup(long self, IDxDrmCoreClient self_) {
		return StandInEngine.configFlag("DeletePersonalizationUponStartup");
	}

	@Implementation
	protected static boolean IDxDrmCoreClient_IsDeletePlayReadyStoreUponStartup(long self, IDxDrmCoreClient self_) {
		return StandInEngine.configFlag("ClearPlayReadyStoreAutomatically");
	}

	// ---- an open content and its file

	@Implementation
	protected static void delete_IDxDrmCoreContent(long handle) {
		StandInEngine.release(handle);
	}

	@Implementation
	protected static void delete_IDxDrmCoreFile(long handle) {
		StandInEngine.release(handle);
	}

	@Implementation
	protected static long IDxDrmCoreFile_SWIGUpcast(long handle) {
		return handle;
	}

	@Implementation
	protected static String IDxDrmCoreContent_GetFileName(long self, IDxDrmCoreContent self_) {
		return content(self).path;
	}

	@Implementation
	protected static int IDxDrmCoreContent_GetDRMScheme(long self, IDxDrmCoreContent self_) {
		return EDxDrmScheme.DX_SCHEME_OMA_V1.swigValue();
	}

	@Implementation
	protected static String IDxDrmCoreContent_GetTextAttribute__SWIG_0(long self, IDxDrmCoreContent self_, int attribute,
			long index) {
		return content(self).attribute(EDxTextAttribute.swigToEnum(attribute));
	}

	@Implementation
	protected static int IDxDrmCoreContent_SetTextAttribute__SWIG_0(long self, IDxDrmCoreContent self_, int attribute,
			String name, String value, long index) {
		content(self).attributes.put(attribute, name != null ? name : value);
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreContent_GetFlags(long self, IDxDrmCoreContent self_, long mask, long[] flags,
			long maxSize, long type) {
		flags[0] = StandInEngine.flags(content(self).dcf) & mask;
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreContent_SetIntent(long self, IDxDrmCoreContent self_, int intent) {
		return content(self).setIntent(EDxIntent.swigToEnum(intent));
	}

	@Implementation
	protected static int IDxDrmCoreContent_HandleConsumptionEvent(long self, IDxDrmCoreContent self_, int event) {
		return content(self).consume(EDxConsumptionEvent.swigToEnum(event));
	}

	@Implementation
	protected static int IDxDrmCoreContent_PrepareForROIteration(long self, IDxDrmCoreContent self_, int mode,
			long[] count) {
		StandInEngine.Content c = content(self);
		c.iteration = StandInEngine.licences(c.dcf.contentUri);
		count[0] = c.iteration.size();
		return ok();
	}

	@Implementation
	protected static long IDxDrmCoreContent_GetRO(long self, IDxDrmCoreContent self_, long index) {
		List<StandInEngine.Licence> list = content(self).iteration;
		return index < list.size() ? StandInEngine.put(new StandInEngine.RightsObject(list.get((int) index))) : 0;
	}

	@Implementation
	protected static int IDxDrmCoreContent_DeleteRights(long self, IDxDrmCoreContent self_) {
		StandInEngine.deleteLicences(content(self).dcf.contentUri);
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreContent_StartRightsAcquisition__SWIG_1(long self, IDxDrmCoreContent self_,
			IDxCoreImportStream[] out, int method) {
		StandInEngine.Content c = content(self);
		String url = c.attributes.get(EDxTextAttribute.DX_ATTR_SILENT_URL.swigValue());
		if (url == null) {
			url = c.dcf.header("Rights-Issuer");
		}
		if (url == null) {
			return status(EDxDrmStatus.DX_ERROR_CANNOT_ACQUIRE_RIGHTS);
		}
		String customData = c.attributes.get(EDxTextAttribute.DX_ATTR_CUSTOM_DATA.swigValue());
		StandInImportStream s = new StandInImportStream(StandInImportStream.Kind.RIGHTS, url, "AcquireLicense",
				StandInEngine.licenceRequest(c.dcf.contentUri, customData));
		String extra = c.attributes.get(EDxTextAttribute.DX_ATTR_ADDITIONAL_HEADER.swigValue());
		if (extra != null && extra.indexOf(':') > 0) {
			int colon = extra.indexOf(':');
			s.request.headers.add(new String[] { extra.substring(0, colon).trim(), extra.substring(colon + 1).trim() });
		}
		out[0] = new IDxCoreImportStream(StandInEngine.put(s), true);
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreFile_GetContentSize(long self, IDxDrmCoreFile self_, long[] size) {
		size[0] = content(self).dcf.data.length;
		return ok();
	}

	@Implementation
	protected static int IDxDrmCoreFile_Read(long self, IDxDrmCoreFile self_, byte[] buffer) {
		return content(self).read(buffer);
	}

	@Implementation
	protected static int IDxDrmCoreFile_Seek(long self, IDxDrmCoreFile self_, int position, int from) {
		return content(self).seek(position, EDxContentSeek.swigToEnum(from));
	}

	@Implementation
	protected static boolean IDxDrmCoreFile_IsEof(long self, IDxDrmCoreFile self_) {
		return content(self).eof;
	}

	// ---- rights objects

	@Implementation
	protected static long IDxRightsObject_Permissions(long self, IDxRightsObject self_) {
		return ro(self).licence.permissions;
	}

	@Implementation
	protected static long IDxRightsObject_Constraints(long self, IDxRightsObject self_) {
		return ro(self).licence.constraints;
	}

	@Implementation
	protected static long IDxRightsObject_InitialCount(long self, IDxRightsObject self_) {
		return ro(self).licence.count;
	}

	@Implementation
	protected static long IDxRightsObject_CountLeft(long self, IDxRightsObject self_) {
		return ro(self).licence.countLeft;
	}

	@Implementation
	protected static long IDxRightsObject_InitialTimedCount(long self, IDxRightsObject self_) {
		return StandInEngine.NONE;
	}

	@Implementation
	protected static long IDxRightsObject_TimedCountLeft(long self, IDxRightsObject self_) {
		return StandInEngine.NONE;
	}

	@Implementation
	protected static long IDxRightsObject_TimedCountTimer(long self, IDxRightsObject self_) {
		return StandInEngine.NONE;
	}

	@Implementation
	protected static Date IDxRightsObject_StartTime(long self, IDxRightsObject self_) {
		return ro(self).start();
	}

	@Implementation
	protected static Date IDxRightsObject_EndTime(long self, IDxRightsObject self_) {
		return ro(self).end();
	}

	@Implementation
	protected static long IDxRightsObject_IntervalPeriodInSeconds(long self, IDxRightsObject self_) {
		return ro(self).licence.interval;
	}

	@Implementation
	protected static long IDxRightsObject_InitialAccumulatedSeconds(long self, IDxRightsObject self_) {
		return StandInEngine.NONE;
	}

	@Implementation
	protected static long IDxRightsObject_AccumulatedSecondsLeft(long self, IDxRightsObject self_) {
		return StandInEngine.NONE;
	}

	@Implementation
	protected static int IDxRightsObject_GetUseRestriction(long self, IDxRightsObject self_) {
		return EDxUseRestriction.DX_USE_NO_RESTRICTION.swigValue();
	}

	@Implementation
	protected static boolean IDxRightsObject_IsStateful(long self, IDxRightsObject self_) {
		return ro(self).licence.has(EDxConstraint.DX_CONSTRAINT_COUNT | EDxConstraint.DX_CONSTRAINT_INTERVAL);
	}

	@Implementation
	protected static int IDxRightsObject_GetStatus__SWIG_1(long self, IDxRightsObject self_) {
		return ro(self).status.swigValue();
	}

	// ---- import streams

	@Implementation
	protected static void delete_IDxCoreImportStream(long handle) {
		StandInEngine.release(handle);
	}

	@Implementation
	protected static int IDxCoreImportStream_GetOperationType(long self, IDxCoreImportStream self_) {
		return stream(self).operationType().swigValue();
	}

	@Implementation
	protected static String IDxCoreImportStream_GetTextAttribute(long self, IDxCoreImportStream self_, int attribute) {
		return stream(self).textAttribute(EDxTextAttribute.swigToEnum(attribute));
	}

	@Implementation
	protected static String IDxCoreImportStream_GetTextAttributeByName(long self, IDxCoreImportStream self_, String name) {
		return stream(self).textAttributeByName(name);
	}

	@Implementation
	protected static int IDxCoreImportStream_SetDestinationFile(long self, IDxCoreImportStream self_, String path) {
		stream(self).destFile = path;
		return ok();
	}

	@Implementation
	protected static int IDxCoreImportStream_AddHTTPHeader(long self, IDxCoreImportStream self_, String name, String value) {
		stream(self).addHeader(name, value);
		return ok();
	}

	@Implementation
	protected static int IDxCoreImportStream_AddBuffer(long self, IDxCoreImportStream self_, byte[] buffer, long length,
			long[] consumed) {
		return stream(self).addBuffer(buffer, length, consumed);
	}

	@Implementation
	protected static int IDxCoreImportStream_Finish(long self, IDxCoreImportStream self_) {
		return stream(self).finish();
	}

	@Implementation
	protected static int IDxCoreImportStream_GetHTTPRequest(long self, IDxCoreImportStream self_, IDxHttpRequest[] out) {
		out[0] = new IDxHttpRequest(StandInEngine.put(stream(self).takeRequest()), true);
		return ok();
	}

	@Implementation
	protected static int IDxCoreImportStream_HandleHTTPResult(long self, IDxCoreImportStream self_, long result,
			boolean[] handled) {
		return stream(self).handleHttpResult(result, handled);
	}

	@Implementation
	protected static int IDxCoreImportStream_HandleUserResponse(long self, IDxCoreImportStream self_, int response) {
		return status(EDxDrmStatus.DX_ERROR_OPERATION_CANCELLED_BY_USER);
	}

	@Implementation
	protected static int IDxCoreImportStream_HandleError(long self, IDxCoreImportStream self_, int error) {
		return error;
	}

	@Implementation
	protected static long IDxCoreImportStream_GetUserMessage(long self, IDxCoreImportStream self_) {
		StandInImportStream.Message m = stream(self).notification;
		return m == null ? 0 : StandInEngine.put(m);
	}

	@Implementation
	protected static boolean IDxCoreImportStream_HasUserNotification(long self, IDxCoreImportStream self_) {
		return stream(self).notification != null;
	}

	@Implementation
	protected static boolean IDxCoreImportStream_HasBrowserUrl(long self, IDxCoreImportStream self_) {
		return false;
	}

	@Implementation
	protected static long IDxCoreImportStream_GetExpectedSize(long self, IDxCoreImportStream self_) {
		return stream(self).expectedSize();
	}

	@Implementation
	protected static long IDxCoreImportStream_GetProgress(long self, IDxCoreImportStream self_) {
		return stream(self).progress();
	}

	@Implementation
	protected static int IDxCoreImportStream_SetDataItem(long self, IDxCoreImportStream self_, String name, String value) {
		stream(self).dataItems.put(name, value);
		return ok();
	}

	// ---- user messages

	@Implementation
	protected static int IDxUserMessage_GetMessageCode(long self, IDxUserMessage self_) {
		return StandInEngine.<StandInImportStream.Message>get(self).code.swigValue();
	}

	@Implementation
	protected static String IDxUserMessage_GetMessageParam(long self, IDxUserMessage self_, int param) {
		return StandInEngine.<StandInImportStream.Message>get(self).params.get(param);
	}

	// ---- HTTP requests

	@Implementation
	protected static void delete_IDxHttpRequest(long handle) {
		StandInEngine.release(handle);
	}

	@Implementation
	protected static int IDxHttpRequest_GetHttpMethod(long self, IDxHttpRequest self_) {
		return request(self).method.swigValue();
	}

	@Implementation
	protected static String IDxHttpRequest_GetHttpUrl(long self, IDxHttpRequest self_) {
		return request(self).url;
	}

	@Implementation
	protected static long IDxHttpRequest_GetNumOfHttpHeaders(long self, IDxHttpRequest self_) {
		return request(self).headers.size();
	}

	@Implementation
	protected static int IDxHttpRequest_GetHttpHeader(long self, IDxHttpRequest self_, long index, StringBuffer key,
			StringBuffer value) {
		String[] h = request(self).headers.get((int) index);
		key.append(h[0]);
		value.append(h[1]);
		return ok();
	}

	@Implementation
	protected static int IDxHttpRequest_RestartHttpBody(long self, IDxHttpRequest self_) {
		return ok();
	}

	@Implementation
	protected static int IDxHttpRequest_ReadHttpBody(long self, IDxHttpRequest self_, byte[] buffer) {
		byte[] body = request(self).body;
		System.arraycopy(body, 0, buffer, 0, Math.min(body.length, buffer.length));
		return ok();
	}

	@Implementation
	protected static long IDxHttpRequest_GetHttpBodySize(long self, IDxHttpRequest self_) {
		return request(self).body.length;
	}

	// ---- personalization

	@Implementation
	protected static long new_CDxPersClientAPI() {
		return StandInEngine.put("persClient");
	}

	@Implementation
	protected static void delete_CDxPersClientAPI(long handle) {
		StandInEngine.release(handle);
	}

	@Implementation
	protected static int CDxPersClientAPI_CreateImportStream(long self, CDxPersClientAPI self_, String appVersion,
			String sessionId, String url, IDxCoreImportStream[] out) {
		out[0] = newStream(StandInImportStream.Kind.PERSONALIZATION, url, "Personalize",
				StandInEngine.personalizationRequest(appVersion, sessionId));
		return ok();
	}

	// ---- version, OPL controller

	@Implementation
	protected static boolean DxDrmVersion_GetVersion(StringBuffer version) {
		version.append(StandInEngine.VERSION);
		return true;
	}

	@Implementation
	protected static boolean DxDrmVersion_GetTimeStamp(StringBuffer timeStamp) {
		timeStamp.append("2026-12-16 00:00:00");
		return true;
	}

	@Implementation
	protected static void DxDrmVersion_LogVersion() {
		System.out.println("DxDrmVersion: " + StandInEngine.VERSION);
	}

	@Implementation
	protected static void DxDrmVersion_ForceLogVersion() {
		System.out.println("DxDrmVersion: " + StandInEngine.VERSION);
	}

	@Implementation
	protected static int DxOplController_RegisterPlayer(String player) {
		StandInEngine.sPlayers.add(player);
		return ok();
	}

	@Implementation
	protected static int DxOplController_UnregisterPlayer(String player) {
		return StandInEngine.sPlayers.remove(player) ? ok() : status(EDxDrmStatus.DX_ERROR_ITEM_NOT_FOUND);
	}

	@Implementation
	protected static int DxOplController_SetEventKey(String key, String value) {
		if (key == null) {
			return status(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
		}
		return ok();
	}

	// ---- challenges

	@Implementation
	protected static long DxChallengeController_generatePersonalizationChallenge(String userName, String serverUrl) {
		return StandInEngine.challenge(StandInEngine.personalizationRequest("", userName), serverUrl, "Personalize");
	}

	@Implementation
	protected static long DxChallengeController_generateChallengeFromInitiator(String initiatorPath) {
		String text = StandInEngine.readText(initiatorPath);
		String[] init = text == null ? null : StandInEngine.initiator(text);
		return init == null ? 0 : StandInEngine.licenceChallenge(init[0], init[1], init[2]);
	}

	@Implementation
	protected static long DxChallengeController_generateLicenseChallengeFromContent(String dcfPath) {
		StandInFormats.Dcf[] dcf = new StandInFormats.Dcf[1];
		if (dcfPath == null || StandInEngine.open(dcfPath, dcf) != EDxDrmStatus.DX_DRM_SUCCESS) {
			return 0;
		}
		return StandInEngine.licenceChallenge(dcf[0].contentUri, dcf[0].header("Rights-Issuer"), null);
	}

	@Implementation
	protected static long DxChallengeController_generateLicenseChallengeFromDrmHeader(String header) {
		String[] init = header == null ? null : StandInEngine.initiator(header);
		return init == null ? 0 : StandInEngine.licenceChallenge(init[0], init[1], init[2]);
	}

	@Implementation
	protected static long DxChallengeController_generateSecClockChallenge() {
		return StandInEngine.challenge(StandInEngine.clockRequest(), System.getProperty(StandInEngine.CLOCK_URL_PROPERTY),
				"GetTime");
	}

	@Implementation
	protected static String DxChallengeController_getChallenge(long handle) {
		return StandInEngine.<StandInEngine.Challenge>get(handle).text;
	}

	@Implementation
	protected static String DxChallengeController_getServerUrl(long handle) {
		return StandInEngine.<StandInEngine.Challenge>get(handle).url;
	}

	@Implementation
	protected static String DxChallengeController_getSoapAction(long handle) {
		return StandInEngine.<StandInEngine.Challenge>get(handle).soapAction;
	}

	@Implementation
	protected static long DxChallengeController_processServerResponse(long handle, String response) {
		return StandInEngine.processResponse(response, null).swigValue();
	}
}
