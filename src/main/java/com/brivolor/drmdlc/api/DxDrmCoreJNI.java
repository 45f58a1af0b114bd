/*
 * Declares the Java side of a native DRM client library: detecting and opening protected content,
 * reading decrypted files and stream packets, rights and license handling, import streams with
 * their HTTP requests, white lists, user messages, rights objects, and version and challenge
 * helpers. Most bindings take a long handle followed by the Java wrapper object of the matching
 * interface. Results come back through the return value or through mutable arguments (arrays,
 * StringBuffers, a Date), because Strings and primitives passed in cannot carry values back. The
 * static initialiser loads the library once, when the class is first initialised, before any
 * binding here can run.
 */
package com.brivolor.drmdlc.api;

import java.io.FileDescriptor;
import java.math.BigInteger;
import java.util.Date;

/**
 * The class has no fields and no instance methods, so all behaviour lives in native code. If the
 * library resolves these methods by the standard JNI naming scheme, each native symbol encodes the
 * package, the class name, the method name and, for overloads, the parameter types. Renaming or
 * moving the class, or editing a signature, then makes that call fail with UnsatisfiedLinkError at
 * run time rather than at build time.
 */
public class DxDrmCoreJNI {

	static {
		// The error is caught and not rethrown, so class initialisation still succeeds without the
		// library. Any native method called afterwards then throws UnsatisfiedLinkError at that
		// call, not at load time.
		try {
			// The short name is mapped by the JVM to the platform's file name, for example
			// libDxDrmDlcCore.so on Linux and Android, and looked up on the library path.
			System.loadLibrary("DxDrmDlcCore");
		} catch (UnsatisfiedLinkError e) {
			// Only the error message is written, to standard output, with no newline and no stack
			// trace.
			System.out.print(e.getMessage());
		}
	}

	/**
	 * The delete_ entries take only the long, with no wrapper object, so cleanup code can call
	 * them when nothing but the handle is left.
	 */
	public final static native void delete_IDxDrmCoreClient(long jarg1);

	/**
	 * Only this by-name form has an EDxRightsStatus[] slot. The by-handle and by-data forms below
	 * return a scheme, two strings and a content type, but no rights status. Text results can
	 * reach the caller only through the StringBuffers.
	 */
	public final static native int IDxDrmCoreClient_IsDrmContentByFileName(
			long jarg1, IDxDrmCoreClient jarg1_, String jarg2,
			EDxDrmScheme[] jarg3, StringBuffer jarg4, StringBuffer jarg5,
			EDxRightsStatus[] jarg6, EDxDrmContentType[] jarg7);

	public final static native int IDxDrmCoreClient_IsDrmContentByFileHandle(
			long jarg1, IDxDrmCoreClient jarg1_, FileDescriptor jarg2,
			EDxDrmScheme[] jarg3, StringBuffer jarg4, StringBuffer jarg5,
			EDxDrmContentType[] jarg6);

	/**
	 * The byte array is followed by a separate long, so the array's own length is not the only
	 * size the native side receives.
	 */
	public final static native int IDxDrmCoreClient_IsDrmContentByData(
			long jarg1, IDxDrmCoreClient jarg1_, byte[] jarg2, long jarg3,
			EDxDrmScheme[] jarg4, StringBuffer jarg5, StringBuffer jarg6,
			EDxDrmContentType[] jarg7);

	public final static native int IDxDrmCoreClient_GetRightsStatus(long jarg1,
			IDxDrmCoreClient jarg1_, String jarg2);

	/**
	 * Flags can come back only through the long[] argument; the other long arguments are passed by
	 * value and cannot return anything.
	 */
	public final static native int IDxDrmCoreClient_GetContentFlags(
			long jarg1, IDxDrmCoreClient jarg1_, String jarg2, long jarg3,
			long[] jarg4, long jarg5);

	/**
	 * Unlike the IsDrmContent calls, the answer is a boolean; the scheme is still written to the
	 * enum array.
	 */
	public final static native boolean IDxDrmCoreClient_IsDrmMimeType(
			long jarg1, IDxDrmCoreClient jarg1_, String jarg2,
			EDxDrmScheme[] jarg3);

	/**
	 * The detected type can come back only through the StringBuffer, and a numeric result only
	 * through the long[].
	 */
	public final static native int IDxDrmCoreClient_DetectMimeType(long jarg1,
			IDxDrmCoreClient jarg1_, byte[] jarg2, long jarg3,
			StringBuffer jarg4, long[] jarg5);

	/**
	 * The opened file object can come back only through the IDxDrmCoreFile[] argument. Callers
	 * must pass a non-null array with room for it and read it only after checking the int result.
	 */
	public final static native int IDxDrmCoreClient_OpenDrmFileByName__SWIG_0(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreFile[] jarg2,
			String jarg3, int jarg4);

	/**
	 * Same as the form above, minus the trailing int; the native side decides what the shorter
	 * form uses for it.
	 */
	public final static native int IDxDrmCoreClient_OpenDrmFileByName__SWIG_1(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreFile[] jarg2,
			String jarg3);

	public final static native int IDxDrmCoreClient_OpenDrmFileByHandle__SWIG_0(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreFile[] jarg2,
			FileDescriptor jarg3, String jarg4);

	public final static native int IDxDrmCoreClient_OpenDrmFileByHandle__SWIG_1(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreFile[] jarg2,
			FileDescriptor jarg3);

	/**
	 * This stream opener takes a long as its last argument, where the file and content openers
	 * take an int.
	 */
	public final static native int IDxDrmCoreClient_OpenDrmStreamByName__SWIG_0(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreStream[] jarg2,
			String jarg3, long jarg4);

	public final static native int IDxDrmCoreClient_OpenDrmStreamByName__SWIG_1(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreStream[] jarg2,
			String jarg3);

	/**
	 * This form builds a stream from an in-memory buffer and its accompanying long, not from a
	 * path.
	 */
	public final static native int IDxDrmCoreClient_OpenDrmStreamFromData(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreStream[] jarg2,
			byte[] jarg3, long jarg4);

	public final static native int IDxDrmCoreClient_OpenDrmContentByName__SWIG_0(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreContent[] jarg2,
			String jarg3, int jarg4);

	public final static native int IDxDrmCoreClient_OpenDrmContentByName__SWIG_1(
			long jarg1, IDxDrmCoreClient jarg1_, IDxDrmCoreContent[] jarg2,
			String jarg3);

	public final static native int IDxDrmCoreClient_OnFileDelete(long jarg1,
			IDxDrmCoreClient jarg1_, String jarg2);

	/**
	 * Every argument between the client and the final byte[] is a long passed by value. The byte[]
	 * is therefore the only buffer that Java code can see filled.
	 */
	public final static native int IDxDrmCoreClient_GetJoinDomainChallenge(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5, long jarg6, long jarg7, long jarg8,
			long jarg9, long jarg10, byte[] jarg11);

	public final static native int IDxDrmCoreClient_GetLeaveDomainChallenge(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5, long jarg6, long jarg7, long jarg8,
			byte[] jarg9);

	public final static native int IDxDrmCoreClient_GetLicenseAcq_GenerateAck(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, byte[] jarg3);

	public final static native int IDxDrmCoreClient_GetMeterCertChallenge(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5, byte[] jarg6);

	public final static native int IDxDrmCoreClient_GetMeteringChallenge(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5, long jarg6, long jarg7, byte[] jarg8);

	/**
	 * Apart from the client, this takes only longs passed by value, so the int return is all that
	 * reaches Java code directly.
	 */
	public final static native int IDxDrmCoreClient_ProcessLicenseAcqResponse(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5);

	public final static native int IDxDrmCoreClient_ProcessLicenseAcq_AckResponse(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3);

	public final static native int IDxDrmCoreClient_ProcessJoinDomainResponse(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3);

	public final static native int IDxDrmCoreClient_ProcessLeaveDomainResponse(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3);

	public final static native int IDxDrmCoreClient_ProcessMeterCertResponse(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3);

	public final static native int IDxDrmCoreClient_ProcessMeteringResponse(
			long jarg1, IDxDrmCoreClient jarg1_, long jarg2, long jarg3);

	public final static native int IDxDrmCoreClient_GetTextAttribute(long jarg1,
			IDxDrmCoreClient jarg1_, int jarg2, String jarg3, long jarg4);

	/**
	 * The new import stream comes back only through the IDxCoreImportStream[] slot.
	 */
	public final static native int IDxDrmCoreClient_CreateImportStream(
			long jarg1, IDxDrmCoreClient jarg1_, IDxCoreImportStream[] jarg2,
			String jarg3);

	public final static native int IDxDrmCoreClient_DeleteAssets(long jarg1,
			IDxDrmCoreClient jarg1_, long jarg2);

	/**
	 * This returns a raw long, not a wrapper object. The IDxWhiteList_* bindings take a long
	 * together with an IDxWhiteList, so the caller must pair them itself.
	 */
	public final static native long IDxDrmCoreClient_GetWhiteList(long jarg1,
			IDxDrmCoreClient jarg1_);

	public final static native long IDxDrmCoreClient_GetWmDrmDLA(long jarg1,
			IDxDrmCoreClient jarg1_);

	/**
	 * There are two byte arrays, each followed by a long, and the leading int selects the kind of
	 * item. Verify and Delete below take the same int, byte[] and long triple without the second
	 * buffer.
	 */
	public final static native int IDxDrmCoreClient_ProvisioningStore(
			long jarg1, IDxDrmCoreClient jarg1_, int jarg2, byte[] jarg3,
			long jarg4, byte[] jarg5, long jarg6);

	public final static native int IDxDrmCoreClient_ProvisioningVerify(
			long jarg1, IDxDrmCoreClient jarg1_, int jarg2, byte[] jarg3,
			long jarg4);

	public final static native int IDxDrmCoreClient_ProvisioningDelete(
			long jarg1, IDxDrmCoreClient jarg1_, int jarg2, byte[] jarg3,
			long jarg4);

	public final static native int IDxDrmCoreClient_MasterClockHasChanged(
			long jarg1, IDxDrmCoreClient jarg1_);

	/**
	 * Any import stream needed for the time sync is handed back through the array argument.
	 */
	public final static native int IDxDrmCoreClient_SynchronizeDrmTime(
			long jarg1, IDxDrmCoreClient jarg1_, IDxCoreImportStream[] jarg2,
			int jarg3);

	/**
	 * Set passes its value by value, while Get returns it through a long[]; the int key is shared
	 * by the pair.
	 */
	public final static native int IDxDrmCoreClient_SetDrmSettingsValue(
			long jarg1, IDxDrmCoreClient jarg1_, int jarg2, long jarg3);

	public final static native int IDxDrmCoreClient_GetDrmSettingsValue(
			long jarg1, IDxDrmCoreClient jarg1_, int jarg2, long[] jarg3);

	/**
	 * The client-level calls take no handle. Get delivers the client wrapper through the array,
	 * and that wrapper's handle is what the IDxDrmCoreClient_* calls take as their first argument.
	 */
	public final static native int DxDrmCoreClient_Init();

	public final static native void DxDrmCoreClient_Terminate();

	public final static native int DxDrmCoreClient_Get(
			IDxDrmCoreClient[] jarg1);

	/**
	 * Four device description strings are passed in; only the int comes back.
	 */
	public final static native int DxDrmCoreClient_SetDeviceDetails(
			String jarg1, String jarg2, String jarg3, String jarg4);

	public final static native int DxDrm_QuickReset();

	public final static native void delete_IDxDrmCoreContent(long jarg1);

	/**
	 * Lock reports an int, but Unlock below returns nothing, so a failure while unlocking cannot
	 * reach Java code.
	 */
	public final static native int IDxDrmCoreContent_Lock(long jarg1,
			IDxDrmCoreContent jarg1_);

	public final static native void IDxDrmCoreContent_Unlock(long jarg1,
			IDxDrmCoreContent jarg1_);

	public final static native String IDxDrmCoreContent_GetFileName(long jarg1,
			IDxDrmCoreContent jarg1_);

	public final static native int IDxDrmCoreContent_GetDRMScheme(long jarg1,
			IDxDrmCoreContent jarg1_);

	public final static native int IDxDrmCoreContent_GetDRMContentType(
			long jarg1, IDxDrmCoreContent jarg1_);

	/**
	 * The count is returned directly as a long, unlike the IDxDrmCoreFile size getters, which use
	 * out-arrays.
	 */
	public final static native long IDxDrmCoreContent_GetNumOfContents(
			long jarg1, IDxDrmCoreContent jarg1_);

	/**
	 * The overload pairs here differ only in a trailing long. The shorter form leaves that value
	 * to the native side. Both forms return the text directly.
	 */
	public final static native String IDxDrmCoreContent_GetTextAttribute__SWIG_0(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2, long jarg3);

	public final static native String IDxDrmCoreContent_GetTextAttribute__SWIG_1(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2);

	public final static native String IDxDrmCoreContent_GetTextAttributeByName__SWIG_0(
			long jarg1, IDxDrmCoreContent jarg1_, String jarg2, long jarg3);

	public final static native String IDxDrmCoreContent_GetTextAttributeByName__SWIG_1(
			long jarg1, IDxDrmCoreContent jarg1_, String jarg2);

	/**
	 * Only the long[] argument can carry flags back; the three other longs are inputs.
	 */
	public final static native int IDxDrmCoreContent_GetFlags(long jarg1,
			IDxDrmCoreContent jarg1_, long jarg2, long[] jarg3, long jarg4,
			long jarg5);

	/**
	 * The secure time can come back only by the native side changing the given Date, because
	 * java.util.Date is mutable. The caller must therefore pass a live instance, not null.
	 */
	public final static native int IDxDrmCoreContent_GetSecureClock(
			long jarg1, IDxDrmCoreContent jarg1_, Date jarg2);

	public final static native int IDxDrmCoreContent_SetActiveContent(
			long jarg1, IDxDrmCoreContent jarg1_, long jarg2);

	public final static native int IDxDrmCoreContent_SetActiveContentById(
			long jarg1, IDxDrmCoreContent jarg1_, String jarg2);

	public final static native long IDxDrmCoreContent_GetActiveContent(
			long jarg1, IDxDrmCoreContent jarg1_);

	public final static native int IDxDrmCoreContent_SetIntent(long jarg1,
			IDxDrmCoreContent jarg1_, int jarg2);

	public final static native int IDxDrmCoreContent_HandleConsumptionEvent(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2);

	/**
	 * Rights objects are exposed as raw longs, here and in GetRO below. The IDxRightsObject_*
	 * bindings then take such a long together with an IDxRightsObject wrapper.
	 */
	public final static native long IDxDrmCoreContent_GetActiveRO(long jarg1,
			IDxDrmCoreContent jarg1_);

	public final static native int IDxDrmCoreContent_UpdateContentInfoInCache(
			long jarg1, IDxDrmCoreContent jarg1_);

	public final static native int IDxDrmCoreContent_GetLicenseChallenge(
			long jarg1, IDxDrmCoreContent jarg1_, byte[] jarg2);

	public final static native int IDxDrmCoreContent_ProcessLicenseResponse(
			long jarg1, IDxDrmCoreContent jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5);

	/**
	 * All five protection values come back through separate long[] arguments, so each one needs
	 * its own non-null array.
	 */
	public final static native int IDxDrmCoreContent_GetCurrentMaxProtectionLevel(
			long jarg1, IDxDrmCoreContent jarg1_, long[] jarg2, long[] jarg3,
			long[] jarg4, long[] jarg5, long[] jarg6);

	public final static native boolean IDxDrmCoreContent_HasMiracastEnabler(
			long jarg1, IDxDrmCoreContent jarg1_);

	public final static native long IDxDrmCoreContent_GetNumOfROs(long jarg1,
			IDxDrmCoreContent jarg1_);

	public final static native long IDxDrmCoreContent_GetRO(long jarg1,
			IDxDrmCoreContent jarg1_, long jarg2);

	/**
	 * Two longs go in, and the yes-or-no answer comes back through the boolean[]. Two more values
	 * come back through the long[] arrays.
	 */
	public final static native int IDxDrmCoreContent_IsSoonToBeExpired(
			long jarg1, IDxDrmCoreContent jarg1_, long jarg2, long jarg3,
			boolean[] jarg4, long[] jarg5, long[] jarg6);

	/**
	 * Four long[] arrays and one boolean[] receive the rights details; the int is returned
	 * alongside them.
	 */
	public final static native int IDxDrmCoreContent_GetRightsInformation(
			long jarg1, IDxDrmCoreContent jarg1_, long[] jarg2, long[] jarg3,
			long[] jarg4, long[] jarg5, boolean[] jarg6);

	public final static native long IDxDrmCoreContent_GetNumOfTextAttributes__SWIG_0(
			long jarg1, IDxDrmCoreContent jarg1_, long jarg2);

	public final static native long IDxDrmCoreContent_GetNumOfTextAttributes__SWIG_1(
			long jarg1, IDxDrmCoreContent jarg1_);

	/**
	 * Name and value come back through the two StringBuffers; the index is a long passed by value.
	 */
	public final static native int IDxDrmCoreContent_GetTextAttributeByIndex__SWIG_0(
			long jarg1, IDxDrmCoreContent jarg1_, long jarg2,
			StringBuffer jarg3, StringBuffer jarg4, long jarg5);

	public final static native int IDxDrmCoreContent_GetTextAttributeByIndex__SWIG_1(
			long jarg1, IDxDrmCoreContent jarg1_, long jarg2,
			StringBuffer jarg3, StringBuffer jarg4);

	public final static native boolean IDxDrmCoreContent_IsAttributeEditable(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2);

	public final static native int IDxDrmCoreContent_SetTextAttribute__SWIG_0(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2, String jarg3,
			String jarg4, long jarg5);

	public final static native int IDxDrmCoreContent_SetTextAttribute__SWIG_1(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2, String jarg3,
			String jarg4);

	public final static native int IDxDrmCoreContent_DeleteRights(long jarg1,
			IDxDrmCoreContent jarg1_);

	/**
	 * There are three overloads. _0 takes an int and a long, _1 drops the long, and _2 drops both.
	 * Every form hands the import stream back through the array.
	 */
	public final static native int IDxDrmCoreContent_StartRightsAcquisition__SWIG_0(
			long jarg1, IDxDrmCoreContent jarg1_, IDxCoreImportStream[] jarg2,
			int jarg3, long jarg4);

	public final static native int IDxDrmCoreContent_StartRightsAcquisition__SWIG_1(
			long jarg1, IDxDrmCoreContent jarg1_, IDxCoreImportStream[] jarg2,
			int jarg3);

	public final static native int IDxDrmCoreContent_StartRightsAcquisition__SWIG_2(
			long jarg1, IDxDrmCoreContent jarg1_, IDxCoreImportStream[] jarg2);

	public final static native int IDxDrmCoreContent_PrepareForSuperDistribution(
			long jarg1, IDxDrmCoreContent jarg1_);

	public final static native int IDxDrmCoreContent_AdjustClock(long jarg1,
			IDxDrmCoreContent jarg1_, IDxCoreImportStream[] jarg2, int jarg3);

	/**
	 * Whether rights were installed can come back only through the boolean[].
	 */
	public final static native int IDxDrmCoreContent_InstallEmbeddedRights(
			long jarg1, IDxDrmCoreContent jarg1_, IDxCoreImportStream[] jarg2,
			int jarg3, boolean[] jarg4);

	public final static native long IDxDrmCoreContent_GetOnExpiredRightsImportStream(
			long jarg1, IDxDrmCoreContent jarg1_);

	/**
	 * The count for the iteration can come back only through the long[].
	 */
	public final static native int IDxDrmCoreContent_PrepareForROIteration(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2, long[] jarg3);

	public final static native int IDxDrmCoreContent_HandleUserResponse(
			long jarg1, IDxDrmCoreContent jarg1_, int jarg2);

	public final static native int IDxDrmCoreContent_StartSetIntent(long jarg1,
			IDxDrmCoreContent jarg1_, IDxCoreImportStream[] jarg2, int jarg3,
			int jarg4);

	public final static native void delete_IDxDrmCoreFile(long jarg1);

	public final static native int IDxDrmCoreFile_GetDRMContentType(long jarg1,
			IDxDrmCoreFile jarg1_);

	/**
	 * The 32-bit size getters return through a long[]. The 64-bit variants below take a plain long
	 * by value instead, so Java code sees no value written back through that argument.
	 */
	public final static native int IDxDrmCoreFile_GetContentSize(long jarg1,
			IDxDrmCoreFile jarg1_, long[] jarg2);

	public final static native int IDxDrmCoreFile_GetFullContentSize(
			long jarg1, IDxDrmCoreFile jarg1_, long[] jarg2);

	/**
	 * There is no offset or length argument, so the only size the native side gets from Java is
	 * the array's length.
	 */
	public final static native int IDxDrmCoreFile_Read(long jarg1,
			IDxDrmCoreFile jarg1_, byte[] jarg2);

	/**
	 * Seek takes an int offset and GetPos returns a long. Seek64 and GetPos64 below widen these to
	 * a long offset and a BigInteger position.
	 */
	public final static native int IDxDrmCoreFile_Seek(long jarg1,
			IDxDrmCoreFile jarg1_, int jarg2, int jarg3);

	public final static native boolean IDxDrmCoreFile_IsEof(long jarg1,
			IDxDrmCoreFile jarg1_);

	public final static native long IDxDrmCoreFile_GetPos(long jarg1,
			IDxDrmCoreFile jarg1_);

	public final static native int IDxDrmCoreFile_GetContentSize64(long jarg1,
			IDxDrmCoreFile jarg1_, long jarg2);

	public final static native int IDxDrmCoreFile_GetFullContentSize64(
			long jarg1, IDxDrmCoreFile jarg1_, long jarg2);

	public final static native int IDxDrmCoreFile_Seek64(long jarg1,
			IDxDrmCoreFile jarg1_, long jarg2, int jarg3);

	/**
	 * A BigInteger can hold values beyond the signed 64-bit range of long.
	 */
	public final static native BigInteger IDxDrmCoreFile_GetPos64(long jarg1,
			IDxDrmCoreFile jarg1_);

	public final static native void delete_IDxDrmCoreStream(long jarg1);

	public final static native int IDxDrmCoreStream_GetDRMContentType(
			long jarg1, IDxDrmCoreStream jarg1_);

	/**
	 * There are two byte arrays, each preceded or followed by longs: one buffer goes in, and the
	 * other is the only one Java sees filled.
	 */
	public final static native int IDxDrmCoreStream_ProcessPacket(long jarg1,
			IDxDrmCoreStream jarg1_, long jarg2, byte[] jarg3, long jarg4,
			byte[] jarg5);

	public final static native int IDxDrmCoreStream_ProcessPiffPacket(
			long jarg1, IDxDrmCoreStream jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5, long jarg6, long jarg7);

	public final static native int IDxDrmCoreStream_ProcessPayload(long jarg1,
			IDxDrmCoreStream jarg1_, long jarg2, long jarg3, long jarg4,
			long jarg5, long jarg6, long jarg7, long jarg8, long jarg9,
			long jarg10, long jarg11, String jarg12);

	/**
	 * This extends ProcessPayload with one more long and a trailing boolean; the other arguments
	 * keep their order.
	 */
	public final static native int IDxDrmCoreStream_ProcessPayloadEx(
			long jarg1, IDxDrmCoreStream jarg1_, long jarg2, long jarg3,
			long jarg4, long jarg5, long jarg6, long jarg7, long jarg8,
			long jarg9, long jarg10, long jarg11, long jarg12, String jarg13,
			boolean jarg14);

	/**
	 * The track id is a long passed by value; only the int comes back.
	 */
	public final static native int IDxDrmCoreStream_SetActiveContentByTrackId(
			long jarg1, IDxDrmCoreStream jarg1_, long jarg2);

	public final static native void delete_IDxCoreImportStream(long jarg1);

	public final static native int IDxCoreImportStream_GetOperationType(
			long jarg1, IDxCoreImportStream jarg1_);

	public final static native String IDxCoreImportStream_GetTextAttribute(
			long jarg1, IDxCoreImportStream jarg1_, int jarg2);

	public final static native String IDxCoreImportStream_GetTextAttributeByName(
			long jarg1, IDxCoreImportStream jarg1_, String jarg2);

	/**
	 * The setters before the transfer (destination file, HTTP headers) return an int each, for the
	 * caller to check.
	 */
	public final static native int IDxCoreImportStream_SetDestinationFile(
			long jarg1, IDxCoreImportStream jarg1_, String jarg2);

	public final static native int IDxCoreImportStream_AddHTTPHeaders(
			long jarg1, IDxCoreImportStream jarg1_, String jarg2);

	public final static native int IDxCoreImportStream_AddHTTPHeader(long jarg1,
			IDxCoreImportStream jarg1_, String jarg2, String jarg3);

	/**
	 * Data is pushed in as a byte array with a long. A count can come back only through the
	 * long[].
	 */
	public final static native int IDxCoreImportStream_AddBuffer(long jarg1,
			IDxCoreImportStream jarg1_, byte[] jarg2, long jarg3, long[] jarg4);

	public final static native int IDxCoreImportStream_Cancel(long jarg1,
			IDxCoreImportStream jarg1_);

	public final static native int IDxCoreImportStream_Finish(long jarg1,
			IDxCoreImportStream jarg1_);

	/**
	 * The HTTP request object comes back only through the IDxHttpRequest[] slot.
	 */
	public final static native int IDxCoreImportStream_GetHTTPRequest(
			long jarg1, IDxCoreImportStream jarg1_,
			IDxHttpRequest[] jarg2);

	/**
	 * The user message is returned as a raw long. The IDxUserMessage_* bindings take it together
	 * with a wrapper.
	 */
	public final static native long IDxCoreImportStream_GetUserMessage(
			long jarg1, IDxCoreImportStream jarg1_);

	/**
	 * The long carries the result in, and the boolean[] is the only way a yes-or-no answer comes
	 * back.
	 */
	public final static native int IDxCoreImportStream_HandleHTTPResult(
			long jarg1, IDxCoreImportStream jarg1_, long jarg2,
			boolean[] jarg3);

	public final static native int IDxCoreImportStream_HandleUserResponse(
			long jarg1, IDxCoreImportStream jarg1_, int jarg2);

	public final static native int IDxCoreImportStream_HandleError(long jarg1,
			IDxCoreImportStream jarg1_, int jarg2);

	public final static native String IDxCoreImportStream_GetBrowserUrl(
			long jarg1, IDxCoreImportStream jarg1_);

	public final static native boolean IDxCoreImportStream_HasUserNotification(
			long jarg1, IDxCoreImportStream jarg1_);

	public final static native boolean IDxCoreImportStream_HasBrowserUrl(
			long jarg1, IDxCoreImportStream jarg1_);

	/**
	 * Expected size and progress are both plain longs, so a progress ratio has to be computed by
	 * the caller.
	 */
	public final static native long IDxCoreImportStream_GetExpectedSize(
			long jarg1, IDxCoreImportStream jarg1_);

	public final static native long IDxCoreImportStream_GetProgress(long jarg1,
			IDxCoreImportStream jarg1_);

	public final static native boolean IDxCoreImportStream_IsSuccessful(
			long jarg1, IDxCoreImportStream jarg1_);

	/**
	 * Data items are string pairs; Get returns the stored value directly by key.
	 */
	public final static native int IDxCoreImportStream_SetDataItem(long jarg1,
			IDxCoreImportStream jarg1_, String jarg2, String jarg3);

	public final static native String IDxCoreImportStream_GetDataItem(
			long jarg1, IDxCoreImportStream jarg1_, String jarg2);

	public final static native void delete_IDxWhiteList(long jarg1);

	public final static native int IDxWhiteList_Add(long jarg1,
			IDxWhiteList jarg1_, String jarg2);

	public final static native int IDxWhiteList_Delete(long jarg1,
			IDxWhiteList jarg1_, String jarg2);

	/**
	 * GetCount and GetAt use a long index, while Add, Delete and Contains work by string value.
	 */
	public final static native long IDxWhiteList_GetCount(long jarg1,
			IDxWhiteList jarg1_);

	public final static native String IDxWhiteList_GetAt(long jarg1,
			IDxWhiteList jarg1_, long jarg2);

	public final static native boolean IDxWhiteList_Contains(long jarg1,
			IDxWhiteList jarg1_, String jarg2);

	public final static native void delete_IDxWmDrmDLA(long jarg1);

	/**
	 * The version and system-info getters write into the caller's byte[] and return only an int,
	 * so the array must be large enough beforehand.
	 */
	public final static native int IDxWmDrmDLA_GetDRMSecurityVersion(long jarg1,
			IDxWmDrmDLA jarg1_, byte[] jarg2);

	public final static native int IDxWmDrmDLA_GetDRMVersion(long jarg1,
			IDxWmDrmDLA jarg1_, byte[] jarg2);

	public final static native int IDxWmDrmDLA_GetSystemInfo(long jarg1,
			IDxWmDrmDLA jarg1_, byte[] jarg2);

	public final static native int IDxWmDrmDLA_GetLicenseChallenge(long jarg1,
			IDxWmDrmDLA jarg1_, byte[] jarg2, long jarg3, byte[] jarg4);

	public final static native int IDxWmDrmDLA_StoreLicense(long jarg1,
			IDxWmDrmDLA jarg1_, byte[] jarg2, long jarg3);

	public final static native int IDxWmDrmDLA_GetMeteringChallenge(long jarg1,
			IDxWmDrmDLA jarg1_, byte[] jarg2, long jarg3, byte[] jarg4);

	/**
	 * The response goes in as a byte[] with a long; a result value can come back only through the
	 * long[].
	 */
	public final static native int IDxWmDrmDLA_StoreMeteringResponse(
			long jarg1, IDxWmDrmDLA jarg1_, byte[] jarg2, long jarg3,
			long[] jarg4);

	public final static native void delete_IDxUserMessage(long jarg1);

	public final static native int IDxUserMessage_GetMessageType(long jarg1,
			IDxUserMessage jarg1_);

	public final static native int IDxUserMessage_GetMessageSeverity(
			long jarg1, IDxUserMessage jarg1_);

	public final static native int IDxUserMessage_GetMessageCode(long jarg1,
			IDxUserMessage jarg1_);

	public final static native String IDxUserMessage_GetMessageParam(
			long jarg1, IDxUserMessage jarg1_, int jarg2);

	/**
	 * This is the only binding here that takes two handle and wrapper pairs: the message being
	 * initialised and a second IDxUserMessage. It returns a long.
	 */
	public final static native long IDxUserMessage_InitWithMessage(long jarg1,
			IDxUserMessage jarg1_, long jarg2, IDxUserMessage jarg3);

	public final static native void delete_IDxRightsObject(long jarg1);

	public final static native long IDxRightsObject_Permissions(long jarg1,
			IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_Constraints(long jarg1,
			IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_InitialCount(long jarg1,
			IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_CountLeft(long jarg1,
			IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_InitialTimedCount(
			long jarg1, IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_TimedCountLeft(long jarg1,
			IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_TimedCountTimer(long jarg1,
			IDxRightsObject jarg1_);

	/**
	 * Start and end times are returned as Date objects rather than numbers.
	 */
	public final static native Date IDxRightsObject_StartTime(long jarg1,
			IDxRightsObject jarg1_);

	public final static native Date IDxRightsObject_EndTime(long jarg1,
			IDxRightsObject jarg1_);

	/**
	 * A long is returned directly, and a second value comes back through the long[].
	 */
	public final static native long IDxRightsObject_TimeLeft(long jarg1,
			IDxRightsObject jarg1_, long[] jarg2);

	public final static native long IDxRightsObject_IntervalPeriodInSeconds(
			long jarg1, IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_InitialAccumulatedSeconds(
			long jarg1, IDxRightsObject jarg1_);

	public final static native long IDxRightsObject_AccumulatedSecondsLeft(
			long jarg1, IDxRightsObject jarg1_);

	/**
	 * GetNumOfIndividualValues returns the same long type that IndividualValue takes as its
	 * argument.
	 */
	public final static native long IDxRightsObject_GetNumOfIndividualValues(
			long jarg1, IDxRightsObject jarg1_);

	public final static native String IDxRightsObject_IndividualValue(
			long jarg1, IDxRightsObject jarg1_, long jarg2);

	public final static native int IDxRightsObject_GetUseRestriction(long jarg1,
			IDxRightsObject jarg1_);

	public final static native boolean IDxRightsObject_IsStateful(long jarg1,
			IDxRightsObject jarg1_);

	/**
	 * _1 is _0 without the int argument.
	 */
	public final static native int IDxRightsObject_GetStatus__SWIG_0(
			long jarg1, IDxRightsObject jarg1_, int jarg2);

	public final static native int IDxRightsObject_GetStatus__SWIG_1(
			long jarg1, IDxRightsObject jarg1_);

	public final static native void delete_IDxHttpRequest(long jarg1);

	public final static native int IDxHttpRequest_GetHttpMethod(long jarg1,
			IDxHttpRequest jarg1_);

	public final static native String IDxHttpRequest_GetHttpUrl(long jarg1,
			IDxHttpRequest jarg1_);

	/**
	 * The header count is returned as a long. GetHttpHeader below takes a long index and fills
	 * name and value into two StringBuffers.
	 */
	public final static native long IDxHttpRequest_GetNumOfHttpHeaders(
			long jarg1, IDxHttpRequest jarg1_);

	public final static native int IDxHttpRequest_GetHttpHeader(long jarg1,
			IDxHttpRequest jarg1_, long jarg2, StringBuffer jarg3,
			StringBuffer jarg4);

	/**
	 * RestartHttpBody, ReadHttpBody and GetHttpBodySize give the body in pieces: ReadHttpBody
	 * fills the caller's array, and GetHttpBodySize reports the total as a long.
	 */
	public final static native int IDxHttpRequest_RestartHttpBody(long jarg1,
			IDxHttpRequest jarg1_);

	public final static native int IDxHttpRequest_ReadHttpBody(long jarg1,
			IDxHttpRequest jarg1_, byte[] jarg2);

	public final static native long IDxHttpRequest_GetHttpBodySize(long jarg1,
			IDxHttpRequest jarg1_);

	/**
	 * This is the only new_ entry in the class. It returns a raw long that delete_CDxPersClientAPI
	 * and the CDxPersClientAPI_* bindings take as their first argument.
	 */
	public final static native long new_CDxPersClientAPI();

	public final static native void delete_CDxPersClientAPI(long jarg1);

	/**
	 * Three strings go in, and the import stream comes back only through the array.
	 */
	public final static native int CDxPersClientAPI_CreateImportStream(
			long jarg1, CDxPersClientAPI jarg1_, String jarg2, String jarg3,
			String jarg4, IDxCoreImportStream[] jarg5);

	/**
	 * Version and time stamp are written into the StringBuffer; the boolean says whether that
	 * happened.
	 */
	public final static native boolean DxDrmVersion_GetVersion(
			StringBuffer jarg1);

	public final static native boolean DxDrmVersion_GetTimeStamp(
			StringBuffer jarg1);

	public final static native void DxDrmVersion_LogVersion();

	public final static native void DxDrmVersion_ForceLogVersion();

	/**
	 * The OPL controller calls are keyed by strings and take no handle.
	 */
	public final static native int DxOplController_SetEventKey(String jarg1,
			String jarg2);

	public final static native int DxOplController_RegisterPlayer(String jarg1);

	public final static native int DxOplController_UnregisterPlayer(
			String jarg1);

	/**
	 * The generate methods return a raw long. The getters and processServerResponse below each
	 * take a single long, with no wrapper object, so no Java object owns that value.
	 */
	public final static native long DxChallengeController_generatePersonalizationChallenge(
			String jarg1, String jarg2);

	public final static native long DxChallengeController_generateChallengeFromInitiator(
			String jarg1);

	public final static native long DxChallengeController_generateLicenseChallengeFromContent(
			String jarg1);

	public final static native long DxChallengeController_generateLicenseChallengeFromDrmHeader(
			String jarg1);

	public final static native long DxChallengeController_generateSecClockChallenge();

	public final static native String DxChallengeController_getChallenge(
			long jarg1);

	public final static native String DxChallengeController_getServerUrl(
			long jarg1);

	public final static native String DxChallengeController_getSoapAction(
			long jarg1);

	/**
	 * The server response is passed in as a String, and the result is another raw long.
	 */
	public final static native long DxChallengeController_processServerResponse(
			long jarg1, String jarg2);

	/**
	 * Maps one handle value to another without any wrapper object.
	 */
	public final static native long IDxDrmCoreFile_SWIGUpcast(long jarg1);

	public final static native long IDxDrmCoreStream_SWIGUpcast(long jarg1);

	/**
	 * These two flags are read from the client and returned directly as booleans.
	 */
	public final static native boolean IDxDrmCoreClient_IsDeletePersonalizationUponStartup(
			long jarg1, IDxDrmCoreClient jarg1_);

	public final static native boolean IDxDrmCoreClient_IsDeletePlayReadyStoreUponStartup(
			long jarg1, IDxDrmCoreClient jarg1_);

}
