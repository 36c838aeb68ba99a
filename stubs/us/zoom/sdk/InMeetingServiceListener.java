// Stand-in for the meeting SDK: told of what happens in the meeting.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
	void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);
	void onWebinarNeedRegister();
	void onMeetingCoHostChanged(long userId);
	void onHostAskStartVideo(long userId);
	void onHostAskUnMute(long userId);
	void onSinkAllowAttendeeChatNotification(int allowType);
	void onSinkAttendeeChatPriviledgeChanged(int allowType);
	void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);
	void onMyAudioSourceTypeChanged(int type);
	void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);
	void onMeetingUserJoin(List<Long> userList);
	void onMeetingUserLeave(List<Long> userList);
	void onMeetingUserUpdated(long userId);
	void onUserAudioStatusChanged(long userId);
	void onUserVideoStatusChanged(long userId);
	void onUserNetworkQualityChanged(long userId);
	void onMeetingHostChanged(long userId);
	void onMeetingActiveVideo(long userId);
	void onActiveSpeakerVideoUserChanged(long userId);
	void onSpotlightVideoChanged(boolean isSpotlighted);
	void onActiveVideoUserChanged(long userId);
	void onUserAudioTypeChanged(long userId);
	void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler);
	void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);
	void onChatMessageReceived(InMeetingChatMessage msg);
	void onMeetingLeaveComplete(long ret);
	void onMeetingFail(int errorCode, int internalErrorCode);
	void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift);
	void onMeetingSecureKeyNotification(byte[] secureKey);
}
