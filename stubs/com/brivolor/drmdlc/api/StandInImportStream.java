package com.brivolor.drmdlc.api;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (test host only) for the native engine's import streams: the data an app imports
 * (DRM message, DCF, rights XML, initiator) and the exchanges with a licence, personalization or
 * time server. A stream that needs a server offers an HTTP request from Finish, takes the status
 * and body back, and installs what came on the next Finish.
 */
final class StandInImportStream {

	enum Kind {
		IMPORT, RIGHTS, PERSONALIZATION, CLOCK
	}

	/** A request the engine asks Java to send. */
	static final class Request {
		final EDxHttpMethod method;
		final String url;
		final List<String[]> headers = new ArrayList<>();
		final byte[] body;

		Request(EDxHttpMethod method, String url, String soapAction, String body) {
			this.method = method;
			this.url = url;
			this.body = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			headers.add(new String[] { "Content-Type", "text/xml; charset=utf-8" });
			if (soapAction != null) {
				headers.add(new String[] { "SOAPAction", "\"" + soapAction + "\"" });
			}
		}
	}

	/** A user notification: its code and parameters. */
	static final class Message {
		final EDxMessageCode code;
		final Map<Integer, String> params = new HashMap<>();

		Message(EDxMessageCode code) {
			this.code = code;
		}
	}

	final Kind kind;
	final String mimeType;
	final Map<String, String> dataItems = new HashMap<>();
	private final ByteArrayOutputStream input = new ByteArrayOutputStream();
	private ByteArrayOutputStream response;
	String destFile;
	private long expected = -1;
	private long phaseReceived;
	private long totalReceived;
	private boolean done;
	Request request;
	private boolean requestSent;
	private int httpStatus;
	Message notification;
	private String contentMimeType;

	StandInImportStream(Kind kind, String mimeType) {
		this.kind = kind;
		this.mimeType = mimeType;
	}

	/** A stream of a server exchange, whose request is ready from the first Finish. */
	StandInImportStream(Kind kind, String url, String soapAction, String body) {
		this(kind, null);
		request = new Request(EDxHttpMethod.DX_HTTP_METHOD_POST, url, soapAction, body);
	}

	void addHeader(String name, String value) {
		if ("Content-Length".equalsIgnoreCase(name)) {
			expected = Long.parseLong(value.trim());
		}
	}

	private boolean writesFile() {
		return StandInFormats.MESSAGE_MIME.equals(mimeType) || StandInFormats.DCF_MIME.equals(mimeType);
	}

	int addBuffer(byte[] buffer, long length, long[] consumed) {
		int n = (int) length;
		if (requestSent) {
			response.write(buffer, 0, n);
		} else {
			if (kind == Kind.IMPORT && writesFile() && destFile == null) {
				ByteArrayOutputStream peek = new ByteArrayOutputStream();
				peek.write(input.toByteArray(), 0, input.size());
				peek.write(buffer, 0, n);
				contentMimeType = innerMimeType(peek.toByteArray());
				consumed[0] = 0;
				return StandInEngine.status(EDxDrmStatus.DX_ERROR_DEST_FILE_NAME_REQUIRED);
			}
			input.write(buffer, 0, n);
		}
		phaseReceived += n;
		totalReceived += n;
		consumed[0] = n;
		return StandInEngine.ok();
	}

	/** The media type inside a DCF or a DRM message, as far as the bytes go. */
	private String innerMimeType(byte[] bytes) {
		if (StandInFormats.DCF_MIME.equals(mimeType)) {
			StandInFormats.Dcf dcf = StandInFormats.Dcf.parse(bytes);
			if (dcf != null) {
				return dcf.contentType;
			}
			int len = bytes.length > 1 ? bytes[1] & 0xff : 0;
			return bytes.length >= 3 + len ? new String(bytes, 3, len, StandardCharsets.UTF_8) : null;
		}
		String type = null;
		for (String line : new String(bytes, StandardCharsets.ISO_8859_1).split("\r\n")) {
			if (line.regionMatches(true, 0, "Content-Type:", 0, 13)) {
				String t = line.substring(13).trim();
				if (!t.startsWith(StandInFormats.RIGHTS_MIME)) {
					type = t;
				}
			}
		}
		return type;
	}

	long progress() {
		if (done) {
			return -1;
		}
		if (totalReceived == 0) {
			return 0;
		}
		return expected > 0 ? Math.max(1, Math.min(100, phaseReceived * 100 / expected)) : 100;
	}

	long expectedSize() {
		return expected;
	}

	String textAttribute(EDxTextAttribute attribute) {
		switch (attribute) {
		case DX_ATTR_CONTENT_MIME_TYPE:
			return contentMimeType;
		case DX_ATTR_FILE_MIME_TYPE:
			return writesFile() ? StandInFormats.DCF_MIME : mimeType;
		default:
			return null;
		}
	}

	String textAttributeByName(String name) {
		if ("SuggestedFileName".equals(name)) {
			String source = dataItems.get("SourceUrl");
			if (source == null) {
				source = dataItems.get("SourceFileName");
			}
			String last = source == null ? null : Uri.parse(source).getLastPathSegment();
			return last == null ? "download" : last;
		}
		return dataItems.get(name);
	}

	EDxOperationType operationType() {
		switch (kind) {
		case IMPORT:
			return EDxOperationType.DX_OP_TYPE_CONTENT_DOWNLOAD;
		case RIGHTS:
			return EDxOperationType.DX_OP_TYPE_RO_ACQUISITION;
		default:
			return EDxOperationType.DX_OP_TYPE_UNKNOWN;
		}
	}

	/** Hands the prepared request out; what is added from now on is its response. */
	Request takeRequest() {
		requestSent = true;
		response = new ByteArrayOutputStream();
		phaseReceived = 0;
		expected = -1;
		return request;
	}

	int handleHttpResult(long status, boolean[] handled) {
		httpStatus = (int) status;
		handled[0] = false;
		return httpStatus == 200 ? StandInEngine.ok() : StandInEngine.status(EDxDrmStatus.DX_ERROR_COMMUNICATION_FAILURE);
	}

	int finish() {
		EDxDrmStatus result;
		if (request != null && !requestSent) {
			return StandInEngine.status(EDxDrmStatus.DX_HTTP_REQUEST_IS_AVAILABLE);
		}
		if (requestSent) {
			StandInEngine.Fault fault = new StandInEngine.Fault();
			result = StandInEngine.processResponse(new String(response.toByteArray(), StandardCharsets.UTF_8), fault);
			if (fault.body != null) {
				notification = new Message(EDxMessageCode.DX_MSG_SOAP_ERROR_WITH_CUSTOM_DATA);
				notification.params.put(EDxMessageParamCode.DX_MSG_PARAM_SOAP_ERROR_CUSTOM_DATA.swigValue(), fault.customData);
				notification.params.put(EDxMessageParamCode.DX_MSG_PARAM_SOAP_ERROR_BODY.swigValue(), fault.body);
			}
		} else {
			result = importInput();
			if (result == EDxDrmStatus.DX_HTTP_REQUEST_IS_AVAILABLE) {
				return StandInEngine.status(result);
			}
		}
		done = result == EDxDrmStatus.DX_DRM_SUCCESS;
		return StandInEngine.status(result);
	}

	private EDxDrmStatus importInput() {
		byte[] data = input.toByteArray();
		if (StandInFormats.RIGHTS_MIME.equals(mimeType)) {
			return StandInEngine.installRights(new String(data, StandardCharsets.UTF_8)) ? EDxDrmStatus.DX_DRM_SUCCESS
					: EDxDrmStatus.DX_ERROR_INVALID_RO_XML;
		}
		if (StandInFormats.INITIATOR_MIME.equals(mimeType)) {
			String[] init = StandInEngine.initiator(new String(data, StandardCharsets.UTF_8));
			if (init == null) {
				return EDxDrmStatus.DX_ERROR_INVALID_FORMAT;
			}
			request = new Request(EDxHttpMethod.DX_HTTP_METHOD_POST, init[1], "AcquireLicense",
					StandInEngine.licenceRequest(init[0], init[2]));
			return EDxDrmStatus.DX_HTTP_REQUEST_IS_AVAILABLE;
		}
		StandInFormats.Dcf dcf;
		if (StandInFormats.DCF_MIME.equals(mimeType)) {
			dcf = StandInFormats.Dcf.parse(data);
		} else if (StandInFormats.MESSAGE_MIME.equals(mimeType)) {
			dcf = null;
			for (StandInFormats.Part part : StandInFormats.parseMessage(data)) {
				String type = part.header("Content-Type");
				if (type != null && type.startsWith(StandInFormats.RIGHTS_MIME)) {
					if (!StandInEngine.installRights(new String(part.body, StandardCharsets.UTF_8))) {
						return EDxDrmStatus.DX_ERROR_INVALID_RO_XML;
					}
				} else if (type != null) {
					dcf = new StandInFormats.Dcf();
					dcf.contentType = type;
					String id = part.header("Content-ID");
					dcf.contentUri = "cid:" + (id == null ? "content" : id.replaceAll("[<>]", ""));
					dcf.data = part.body;
				}
			}
		} else {
			return EDxDrmStatus.DX_ERROR_MIME_TYPE_NOT_RECOGNIZED;
		}
		if (dcf == null) {
			return EDxDrmStatus.DX_ERROR_INVALID_FORMAT;
		}
		if (destFile == null) {
			return EDxDrmStatus.DX_ERROR_DEST_FILE_NAME_REQUIRED;
		}
		StandInEngine.write(new File(destFile), dcf.toBytes());
		return EDxDrmStatus.DX_DRM_SUCCESS;
	}
}
