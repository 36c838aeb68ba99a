// Stand-in for the meeting SDK: only the microphone error type.
package us.zoom.sdk;

public class InMeetingAudioController {
	/**
	 * This stub's enum has no constants, unlike the SDK's, which names microphone errors.
	 */
	public enum MobileRTCMicrophoneError {
	}
}
