// Stand-in for the Agora RTM SDK's RtmFileMessage (channel messaging is not used by the app's calls; no members are called).
package io.agora.rtm;

public class RtmFileMessage {
}
