// Stand-in for the meeting SDK: a chat message; the stand-in sends none.
package us.zoom.sdk;

/**
 * This stub has no getters, unlike the SDK's message, which exposes sender and content.
 */
public class InMeetingChatMessage {
}
