/*
 * Builds push notifications for guild members, friends or a single device and hands them to
 * MainNetwork, and also cleans serialized JSON text. Each send method walks its recipients and
 * splits their push IDs in two: members whose marketType matches MARKET_TYPE_IOS go into a
 * separator-joined string, and all others go into a JSON array, each list capped at 1000 entries.
 * In one XG setting the joined string gets user indices instead. The message and type are then
 * wrapped in a nested JSON payload. The static VER_CONFIG flags, read on every call, choose which
 * MainNetwork call runs; with any other push type nothing is sent.
 */
package com.landetix.network;

import com.landetix.sd3.Background;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.GuildMember;
import com.landetix.string.Messages;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushSend
{
    /**
     * Copies json one character at a time onto a prefix read from the message table. It drops
     * newlines, NUL characters, every space (including spaces inside quoted values), each
     * two-character \n escape, the backslash of each \" escape, a quote just before { and a quote
     * just after }. Example: the text "{\"a\": 1}", with its outer quotes, yields the prefix
     * followed by {"a":1}. The outer quotes and backslashes go, the escaped quotes stay and the
     * space goes.
     */
    public static String GetJSON(String json)
    {
        String ret = Messages.getString("PushSend.0");
        int po = 0;

        for (int i = 0; i < json.length(); i++)
        {
            if (json.charAt(i) == '\n')
            {
            }
            else if (json.charAt(i) == '\0')
            {
            }
            else if (json.charAt(i) == ' ')
            {
            }
            else if (json.charAt(i) == '\\' && i < json.length() - 1 && json.charAt(i + 1) == 'n')
            {
                // Skips the n as well, so both characters of the escape are dropped. The i <
                // length - 1 guard keeps a trailing backslash from reading past the end.
                i += 1;
            }
            else if (json.charAt(i) == '\\' && i < json.length() - 1 && json.charAt(i + 1) == '"')
            {
            }
            else if (json.charAt(i) == '"' && i < json.length() - 1 && json.charAt(i + 1) == '{')
            {
            }
            else if (json.charAt(i) == '}' && i < json.length() - 1 && json.charAt(i + 1) == '"')
            {
                // Keeps the brace and steps past the quote after it, so the closing quote of a
                // stringified object is removed.
                ret += json.substring(i, i + 1);
                i += 1;
                po++;
            }
            else
            {
                ret += json.substring(i, i + 1);
                po++;
            }
        }

        return ret;
    }

    /**
     * Sends one push to the guild members, other than the local player, whose userIdx is positive;
     * the local player gets an in-game notification instead. Members are taken in array order, and
     * once a list holds 1000 entries, members that would go into it get no push.
     */
    public static void SendGuildPush(GuildMember[] guildmember, int type, String message)
    {
        int google_count = 0;
        JSONObject google_json = new JSONObject();
        JSONArray google_ids = new JSONArray();
        JSONObject google_data = new JSONObject();
        JSONObject google_message = new JSONObject();

        int ios_count = 0;
        String ios_ids = Messages.getString("PushSend.1");

        // Set when the local player's userIdx appears in the array; that entry is never added to
        // either recipient list.
        boolean self = false;
        for (int i = 0; i < guildmember.length; i++)
        {
            GuildMember rb = guildmember[i];

            // The local player's copy is handed on after the loop: a kick handled there takes the
            // kicked member out of this array before they are listed.
            if (rb.userIdx == GameMain.mydata.userIdx)
                self = true;
            else if (rb.userIdx > 0)
            {
                // Google mode: MARKET_TYPE_IOS members go into the joined string by push ID, and
                // every other market goes into the JSON array. Members with a null or empty pushID
                // are skipped and do not count toward the cap.
                if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
                {
                    if (rb.marketType == NET.MARKET.MARKET_TYPE_IOS.INDEX())
                    {
                        if (ios_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    // The separator goes before every entry but the first, so IDs
                                    // a, b and c give the starting text followed by a, separator,
                                    // b, separator, c.
                                    if (ios_count > 0)
                                        ios_ids += Messages.getString("PushSend.2");
                                    ios_ids += rb.pushID;
                                    ios_count++;
                                }
                    }
                    else
                    {
                        if (google_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    google_ids.put(rb.pushID);
                                    google_count++;
                                }
                    }
                }
                else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
                {
                    // XG mode with PUSH_SEND_PUSUID set splits by market exactly as Google mode
                    // does.
                    if (VER_CONFIG.PUSH_SEND_PUSUID == true)
                    {
                        if (rb.marketType == NET.MARKET.MARKET_TYPE_IOS.INDEX())
                        {
                            if (ios_count < 1000)
                                if (rb.pushID != null)
                                    if (rb.pushID.length() > 0)
                                    {
                                        if (ios_count > 0)
                                            ios_ids += Messages.getString("PushSend.20");
                                        ios_ids += rb.pushID;
                                        ios_count++;
                                    }
                        }
                        else
                        {
                            if (google_count < 1000)
                                if (rb.pushID != null)
                                    if (rb.pushID.length() > 0)
                                    {
                                        google_ids.put(rb.pushID);
                                        google_count++;
                                    }
                        }
                    }
                    else
                    {
                        // XG mode without PUSH_SEND_PUSUID ignores the market: every member with a
                        // non-empty pushID adds its userIdx, not its push ID, to the joined
                        // string, and the JSON array stays empty.
                        if (ios_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    if (ios_count > 0)
                                        ios_ids += Messages.getString("PushSend.2");
                                    ios_ids += rb.userIdx;
                                    ios_count++;
                                }
                    }

                }

            }
        }
        // Runs after the loop, so the local notification fires even when no remote recipient
        // qualified.
        if (self)
            Background.InGamePush(type, message, GameMain.mContext, "");

        // Nests the payload: message and type go in google_message, that object plus a constant 1
        // goes in google_data, and google_data plus the ID array goes in google_json. putOpt
        // leaves out a key whose value is null, so a null message is simply absent. An exception
        // in any step is swallowed, and the calls below use whatever was built.
        try
        {
            google_message.putOpt(Messages.getString("PushSend.3"), message);
            google_message.putOpt(Messages.getString("PushSend.4"), type);
            google_data.putOpt(Messages.getString("PushSend.5"), google_message);
            google_data.putOpt(Messages.getString("PushSend.6"), 1);
            google_json.putOpt(Messages.getString("PushSend.7"), google_data);
            google_json.put(Messages.getString("PushSend.8"), google_ids);
        }
        catch (Exception e)
        {
        }

        String send;
        // The full JSON envelope is sent only when at least one non-MARKET_TYPE_IOS ID was
        // collected; otherwise a fixed string from the message table takes its place.
        if (google_ids.length() > 0)
            send = google_json.toString();
        else
            send = Messages.getString("PushSend.9");

        // Google mode passes the envelope, the joined string and the bare message object. XG mode
        // passes the ID array as text in place of the envelope.
        if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
            MainNetwork.BACK_SERVER_PUSH(send, ios_ids, google_message.toString());
        else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
            MainNetwork.BACK_SERVER_PUSH_XG("title", google_ids.toString(), ios_ids, google_message.toString());

    }

    /**
     * Collects and sends the same way as SendGuildPush, but over a friend list. A non-negative idx
     * targets only the friend at that position; a negative idx targets every friend. Example: idx
     * 2 on a five-friend list sends only to dat.get(2), while idx 7 matches no one, yet
     * MainNetwork is still called with no IDs. Unlike the guild version, there is no check for the
     * local player or for a positive userIdx.
     */
    public static void SendMyFriendsPush(int idx, int type, String message, ArrayList<FriendData> dat)
    {
        int google_count = 0;
        JSONObject google_json = new JSONObject();
        JSONArray google_ids = new JSONArray();
        JSONObject google_data = new JSONObject();
        JSONObject google_message = new JSONObject();

        int ios_count = 0;
        String ios_ids = Messages.getString("PushSend.10");

        for (int i = 0; i < dat.size(); i++)
        {
            FriendData rb = dat.get(i);

            boolean is = false;

            if (idx >= 0)
            {
                if (i == idx)
                    is = true;
            }
            else
                is = true;

            if (is == true)
            {
                if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
                {
                    if (rb.marketType == NET.MARKET.MARKET_TYPE_IOS.INDEX())
                    {
                        if (ios_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    if (ios_count > 0)
                                        ios_ids += Messages.getString("PushSend.11");
                                    ios_ids += rb.pushID;
                                    ios_count++;
                                }
                    }
                    else
                    {
                        if (google_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    google_ids.put(rb.pushID);
                                    google_count++;
                                }
                    }
                }
                else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
                {
                    // Same three-way choice of ID source as in SendGuildPush.
                    if (VER_CONFIG.PUSH_SEND_PUSUID == true)
                    {
                        if (rb.marketType == NET.MARKET.MARKET_TYPE_IOS.INDEX())
                        {
                            if (ios_count < 1000)
                                if (rb.pushID != null)
                                    if (rb.pushID.length() > 0)
                                    {
                                        if (ios_count > 0)
                                            ios_ids += Messages.getString("PushSend.20");
                                        ios_ids += rb.pushID;
                                        ios_count++;
                                    }
                        }
                        else
                        {
                            if (google_count < 1000)
                                if (rb.pushID != null)
                                    if (rb.pushID.length() > 0)
                                    {
                                        google_ids.put(rb.pushID);
                                        google_count++;
                                    }
                        }
                    }
                    else
                    {
                        if (ios_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    if (ios_count > 0)
                                        ios_ids += Messages.getString("PushSend.2");
                                    ios_ids += rb.userIdx;
                                    ios_count++;
                                }
                    }

                }
            }
        }

        // Same payload layout as SendGuildPush, built with this method's own message-table keys.
        try
        {
            google_message.putOpt(Messages.getString("PushSend.12"), message);
            google_message.putOpt(Messages.getString("PushSend.13"), type);
            google_data.putOpt(Messages.getString("PushSend.14"), google_message);
            google_data.putOpt(Messages.getString("PushSend.15"), 1);
            google_json.putOpt(Messages.getString("PushSend.16"), google_data);
            google_json.put(Messages.getString("PushSend.17"), google_ids);
        }
        catch (Exception e)
        {
        }

        String send;
        if (google_ids.length() > 0)
            send = google_json.toString();
        else
            send = Messages.getString("PushSend.18");

        if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
            MainNetwork.BACK_SERVER_PUSH(send, ios_ids, google_message.toString());
        else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
            MainNetwork.BACK_SERVER_PUSH_XG("title", google_ids.toString(), ios_ids, google_message.toString());

    }

    /**
     * Targets exactly the friends whose sendTrumpet flag is true, in list order, with the same
     * per-mode ID rules and 1000-entry caps as the other senders.
     */
    public static void SendMyFriendsPush_By_TrumpetCheck(int type, String message, ArrayList<FriendData> dat)
    {
        int google_count = 0;
        JSONObject google_json = new JSONObject();
        JSONArray google_ids = new JSONArray();
        JSONObject google_data = new JSONObject();
        JSONObject google_message = new JSONObject();

        int ios_count = 0;
        String ios_ids = Messages.getString("PushSend.19");

        for (int i = 0; i < dat.size(); i++)
        {
            FriendData rb = dat.get(i);

            if (rb.sendTrumpet == true)
            {
                if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
                {
                    if (rb.marketType == NET.MARKET.MARKET_TYPE_IOS.INDEX())
                    {
                        if (ios_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    if (ios_count > 0)
                                        ios_ids += Messages.getString("PushSend.20");
                                    ios_ids += rb.pushID;
                                    ios_count++;
                                }
                    }
                    else
                    {
                        if (google_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    google_ids.put(rb.pushID);
                                    google_count++;
                                }
                    }
                }
                else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
                {
                    if (VER_CONFIG.PUSH_SEND_PUSUID == true)
                    {
                        if (rb.marketType == NET.MARKET.MARKET_TYPE_IOS.INDEX())
                        {
                            if (ios_count < 1000)
                                if (rb.pushID != null)
                                    if (rb.pushID.length() > 0)
                                    {
                                        if (ios_count > 0)
                                            ios_ids += Messages.getString("PushSend.20");
                                        ios_ids += rb.pushID;
                                        ios_count++;
                                    }
                        }
                        else
                        {
                            if (google_count < 1000)
                                if (rb.pushID != null)
                                    if (rb.pushID.length() > 0)
                                    {
                                        google_ids.put(rb.pushID);
                                        google_count++;
                                    }
                        }
                    }
                    else
                    {
                        if (ios_count < 1000)
                            if (rb.pushID != null)
                                if (rb.pushID.length() > 0)
                                {
                                    if (ios_count > 0)
                                        ios_ids += Messages.getString("PushSend.2");
                                    ios_ids += rb.userIdx;
                                    ios_count++;
                                }
                    }

                }
            }
        }

        try
        {
            google_message.putOpt(Messages.getString("PushSend.21"), message);
            google_message.putOpt(Messages.getString("PushSend.22"), type);
            google_data.putOpt(Messages.getString("PushSend.23"), google_message);
            google_data.putOpt(Messages.getString("PushSend.24"), 1);
            google_json.putOpt(Messages.getString("PushSend.25"), google_data);
            google_json.put(Messages.getString("PushSend.26"), google_ids);
        }
        catch (Exception e)
        {
        }

        String send;
        if (google_ids.length() > 0)
            send = google_json.toString();
        else
            send = Messages.getString("PushSend.27");

        if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
            MainNetwork.BACK_SERVER_PUSH(send, ios_ids, google_message.toString());
        else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
            MainNetwork.BACK_SERVER_PUSH_XG("title", google_ids.toString(), ios_ids, google_message.toString());

    }

    /**
     * Pushes to one device ID with no market lookup. The same ID goes into both the joined string
     * and the JSON array, so the downstream call receives it both ways. An empty ID sends nothing,
     * and a null one throws at length().
     */
    public static void SendOnePush(String userpushid, int type, String message)
    {
        if (userpushid.length() > 0)
        {
            JSONObject google_json = new JSONObject();
            JSONArray google_ids = new JSONArray();
            JSONObject google_data = new JSONObject();
            JSONObject google_message = new JSONObject();

            String ios_ids = userpushid;
            google_ids.put(userpushid);

            try
            {
                google_message.putOpt(Messages.getString("PushSend.28"), message);
                google_message.putOpt(Messages.getString("PushSend.29"), type);
                google_data.putOpt(Messages.getString("PushSend.30"), google_message);
                google_data.putOpt(Messages.getString("PushSend.31"), 1);
                google_json.putOpt(Messages.getString("PushSend.32"), google_data);
                google_json.put(Messages.getString("PushSend.33"), google_ids);
                // Reads the stored message back under the literal key "message" for a debug log.
                // It sits last in the try, so the payload is already complete if this lookup
                // throws.
                String test = google_message.getString("message");
                NET.DEBUG("CHATSTRING", test);
            }
            catch (Exception e)
            {
            }

            String send;
            if (google_ids.length() > 0)
                send = google_json.toString();
            else
                send = Messages.getString("PushSend.34");

            if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
                MainNetwork.BACK_SERVER_PUSH(send, ios_ids, google_message.toString());
            else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
                MainNetwork.BACK_SERVER_PUSH_XG("title", google_ids.toString(), ios_ids, google_message.toString());

        }
    }

}
