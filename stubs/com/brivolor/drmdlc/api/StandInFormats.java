package com.brivolor.drmdlc.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN (test host only) for the file formats the native DRM engine reads: OMA DRM v1 DCF files,
 * OMA DRM v1 rights XML, DRM messages (MIME multipart) and PlayReady-style initiators, in the plain
 * subset that shared/standin.md describes. No cryptography: DCF data is kept in the clear.
 */
final class StandInFormats {

	static final String DCF_MIME = "application/vnd.oma.drm.content";
	static final String MESSAGE_MIME = "application/vnd.oma.drm.message";
	static final String RIGHTS_MIME = "application/vnd.oma.drm.rights+xml";
	static final String INITIATOR_MIME = "application/vnd.ms-playready.initiator+xml";

	private StandInFormats() {
	}

	/** An OMA DRM v1 DCF: content type, content URI (the content ID), headers, clear data. */
	static final class Dcf {
		String contentType;
		String contentUri;
		final Map<String, String> headers = new LinkedHashMap<>();
		byte[] data;

		String header(String name) {
			return StandInFormats.header(headers, name);
		}

		byte[] toBytes() {
			StringBuilder h = new StringBuilder();
			for (Map.Entry<String, String> e : headers.entrySet()) {
				h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
			}
			byte[] type = contentType.getBytes(StandardCharsets.UTF_8);
			byte[] uri = contentUri.getBytes(StandardCharsets.UTF_8);
			byte[] hdr = h.toString().getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(1);
			out.write(type.length);
			out.write(uri.length);
			out.write(type, 0, type.length);
			out.write(uri, 0, uri.length);
			writeUintvar(out, hdr.length);
			writeUintvar(out, data.length);
			out.write(hdr, 0, hdr.length);
			out.write(data, 0, data.length);
			return out.toByteArray();
		}

		/** Null when the bytes are not a DCF. */
		static Dcf parse(byte[] b) {
			try {
				if (b.length < 5 || b[0] != 1) {
					return null;
				}
				int typeLen = b[1] & 0xff;
				int uriLen = b[2] & 0xff;
				int[] pos = { 3 };
				Dcf d = new Dcf();
				d.contentType = text(b, pos[0], typeLen);
				pos[0] += typeLen;
				d.contentUri = text(b, pos[0], uriLen);
				pos[0] += uriLen;
				if (!d.contentType.contains("/") || d.contentUri.isEmpty()) {
					return null;
				}
				int hdrLen = (int) readUintvar(b, pos);
				int dataLen = (int) readUintvar(b, pos);
				if (pos[0] + hdrLen + dataLen != b.length) {
					return null;
				}
				for (String line : text(b, pos[0], hdrLen).split("\r?\n")) {
					int colon = line.indexOf(':');
					if (colon > 0) {
						d.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
					}
				}
				pos[0] += hdrLen;
				d.data = new byte[dataLen];
				System.arraycopy(b, pos[0], d.data, 0, dataLen);
				return d;
			} catch (RuntimeException e) {
				return null;
			}
		}

		static Dcf read(File f) {
			try {
				return parse(Files.readAllBytes(f.toPath()));
			} catch (IOException e) {
				return null;
			}
		}
	}

	/** A header's value, its name matched in any case; null when absent. */
	static String header(Map<String, String> headers, String name) {
		for (Map.Entry<String, String> e : headers.entrySet()) {
			if (e.getKey().equalsIgnoreCase(name)) {
				return e.getValue();
			}
		}
		return null;
	}

	private static String text(byte[] b, int off, int len) {
		return new String(b, off, len, StandardCharsets.UTF_8);
	}

	static void writeUintvar(ByteArrayOutputStream out, long v) {
		int n = 1;
		while ((v >>> (7 * n)) != 0) {
			n++;
		}
		for (int i = n - 1; i >= 0; i--) {
			int septet = (int) ((v >>> (7 * i)) & 0x7f);
			out.write(i > 0 ? septet | 0x80 : septet);
		}
	}

	static long readUintvar(byte[] b, int[] pos) {
		long v = 0;
		for (int i = 0; i < 5; i++) {
			int c = b[pos[0]++] & 0xff;
			v = (v << 7) | (c & 0x7f);
			if ((c & 0x80) == 0) {
				return v;
			}
		}
		throw new IllegalArgumentException("uintvar too long");
	}

	/** One part of a DRM message: its headers and body. */
	static final class Part {
		final Map<String, String> headers = new LinkedHashMap<>();
		byte[] body;

		String header(String name) {
			return StandInFormats.header(headers, name);
		}
	}

	/** The parts of a DRM message, in order; empty when the bytes are not one. */
	static List<Part> parseMessage(byte[] b) {
		List<Part> parts = new ArrayList<>();
		String all = new String(b, StandardCharsets.ISO_8859_1);
		if (!all.startsWith("--")) {
			return parts;
		}
		int eol = all.indexOf('\n');
		if (eol < 0) {
			return parts;
		}
		String delimiter = "\r\n" + all.substring(0, eol).trim();
		int start = eol + 1;
		while (true) {
			int end = all.indexOf(delimiter, start);
			if (end < 0) {
				break;
			}
			String raw = all.substring(start, end);
			int blank = raw.indexOf("\r\n\r\n");
			if (blank >= 0) {
				Part p = new Part();
				for (String line : raw.substring(0, blank).split("\r\n")) {
					int colon = line.indexOf(':');
					if (colon > 0) {
						p.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
					}
				}
				p.body = raw.substring(blank + 4).getBytes(StandardCharsets.ISO_8859_1);
				parts.add(p);
			}
			start = end + delimiter.length();
			if (all.startsWith("--", start)) {
				break;
			}
			start = all.indexOf('\n', start) + 1;
		}
		return parts;
	}

	/** One licence as read from rights XML. */
	static final class Rights {
		String uid;
		long permissions;
		long constraints;
		long count = -1;
		Long start;
		Long end;
		long intervalSeconds = -1;
	}

	private static final String[][] PERMISSIONS = { { "play", "1" }, { "display", "2" }, { "execute", "4" },
			{ "print", "8" } };

	/** Null when the text is not OMA DRM v1 rights XML. */
	static Rights parseRights(String xml) {
		if (xml == null || !xml.contains("rights")) {
			return null;
		}
		Rights r = new Rights();
		r.uid = element(xml, "uid");
		if (r.uid == null) {
			return null;
		}
		for (String[] p : PERMISSIONS) {
			if (Pattern.compile("<([\\w-]+:)?" + p[0] + "[\\s/>]").matcher(xml).find()) {
				r.permissions |= Long.parseLong(p[1]);
			}
		}
		// In OMA DRM v1 rights XML each permission element holds its own constraint, but here the
		// first count, start, end and interval found anywhere in the text are stored once for the
		// whole licence, and any later ones, such as those of a second permission, are never read.
		String count = element(xml, "count");
		if (count != null) {
			r.count = Long.parseLong(count);
			r.constraints |= EDxConstraint.DX_CONSTRAINT_COUNT;
		}
		String start = element(xml, "start");
		String end = element(xml, "end");
		if (start != null || end != null) {
			r.constraints |= EDxConstraint.DX_CONSTRAINT_TIME;
			r.start = start == null ? null : parseTime(start);
			r.end = end == null ? null : parseTime(end);
		}
		String interval = element(xml, "interval");
		if (interval != null) {
			r.intervalSeconds = Duration.parse(interval).getSeconds();
			r.constraints |= EDxConstraint.DX_CONSTRAINT_INTERVAL;
		}
		return r;
	}

	/** ISO 8601 date-time; UTC when no zone is given. */
	static long parseTime(String s) {
		s = s.trim();
		if (s.endsWith("Z") || s.matches(".*[+-]\\d\\d:\\d\\d$")) {
			return Instant.from(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(s)).toEpochMilli();
		}
		return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
	}

	/** Text of the first element with this local name, any prefix; null when absent. */
	static String element(String xml, String localName) {
		Matcher m = Pattern.compile("<([\\w-]+:)?" + localName + "(\\s[^>]*)?>(.*?)</([\\w-]+:)?" + localName + ">",
				Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(3).trim() : null;
	}

	/** The whole first element with this local name, tags included; null when absent. */
	static String wholeElement(String xml, String localName) {
		Matcher m = Pattern.compile("<([\\w-]+:)?" + localName + "(\\s[^>]*)?>.*?</([\\w-]+:)?" + localName + ">",
				Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group() : null;
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String unescape(String s) {
		return s == null ? null : s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	/** The MIME type the bytes start like; null when none of the four formats. */
	static String detect(byte[] b, int len) {
		String head = new String(b, 0, Math.max(0, len), StandardCharsets.ISO_8859_1);
		if (len > 3 && b[0] == 1 && (b[1] & 0xff) > 2 && 3 + (b[1] & 0xff) <= len
				&& head.substring(3, 3 + (b[1] & 0xff)).contains("/")) {
			return DCF_MIME;
		}
		if (head.startsWith("--")) {
			return MESSAGE_MIME;
		}
		if (head.contains("<PlayReadyInitiator")) {
			return INITIATOR_MIME;
		}
		if (head.contains("rights") && head.contains("uid>")) {
			return RIGHTS_MIME;
		}
		return null;
	}
}
