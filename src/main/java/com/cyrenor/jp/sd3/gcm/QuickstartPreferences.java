/*
 * Holds string constants shared by the messaging services: the local broadcast action they send
 * after server-mode changes, and the notification channel id and name.
 */
package com.cyrenor.jp.sd3.gcm;

/**
 * Constants for setup messages.
 */
public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String GCM_DEBUG_MSG = "gcmDebugMessages";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String NOTIFICATIONCHANNEL_ID = "JP_SD3_CHANNEL";
    public static final String NOTIFICATIONCHANNEL_NAME = "JP_SD3_CHANNEL_NAME";

}
