/*
 * Turns server replies to guild, guild-raid, guild-war and guild-skill requests into changes of
 * shared client state: the player's UserData and GuildData, plus static fields on menu, game and
 * skill classes. Process picks a handler from the request's queue state. Each handler takes the
 * first object of a JSON array in the reply, reads a status code, and on success copies fields and
 * raises flags that other code polls. Some routes send the next request themselves: the reply for
 * state 9951 always sends a master check, and state 9930 always asks for guild skills. Many
 * handlers turn listed failure codes into a toast and return 1.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Raid;
import com.landetix.sd3.Game_War;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sd3.menu.GuildMember;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.menu.RaidResult;
import com.landetix.sd3.menu.WarGroup;
import com.landetix.sd3.menu.WarMatch;
import com.landetix.sd3.raid.RaidData;
import com.landetix.sd3.war.GeneralInWar;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless apart from the three references captured by the constructor. Each reply is handled on
 * its own, so calling Process twice with the same reply writes the same fields twice. The
 * exception is GuildRaidStart, whose HP value comes from a table rather than from the reply.
 */
public class NR_GuildProcess {
    protected GameMain gMain;
    /**
     * ud and gd hold the objects that GameMain.mydata and GameMain.myGuild referenced when this
     * object was built. Handlers write through gd, but some lines read GameMain.myGuild directly.
     * The two agree only while GameMain.myGuild still points at the same object.
     */
    protected UserData ud;
    protected GuildData gd;

    public NR_GuildProcess(GameMain gmain) {
        gMain = gmain;
        ud = GameMain.mydata;
        gd = GameMain.myGuild;
    }

    /**
     * Returns the chosen handler's code, or -1 for any queue.State not listed. Some states share a
     * handler and differ only in what follows it: 9901/9902, 9904/9905, 9950/9951 and 11010/11011.
     * The follow-up statements in a case run after the handler returns, so they can rely on the
     * state it wrote.
     */
    public int Process(JSONObject jsonObj, Queue queue) {
        int retCode = -1;

        switch (queue.State) {
            case 9391:
                retCode = GuildSeasonReward(jsonObj);
                break;
            case 9900:
                retCode = GuildMake(jsonObj);
                // Tests the stored guild index rather than retCode. After a successful make it
                // holds the new index from the reply. After a failed make it keeps whatever value
                // it held before the call.
                if (GameMain.myGuild.guildIdx > 0)
                    MainNetwork.SEND_GuildRaidInfoGet(9950);
                break;
            case 9901:
                retCode = GuildOut(jsonObj);
                break;
            case 9902:
                retCode = GuildOut(jsonObj);
                // Runs whatever GuildOut returned. GuildOutOk ends false and GuildOutUnreg ends
                // true for this state even when the reply failed.
                MenuUI.GuildOutOk = false;
                MenuUI.GuildOutUnreg = true;
                break;
            case 9903:
                retCode = GuildKick(jsonObj, queue);
                break;
            case 9904:
                retCode = GuildInfo(jsonObj, queue);
                // Only a successful info fetch chains the raid-info request. It is tagged 9951 so
                // that its reply, handled below, goes on to send the master check.
                if (retCode == 1)
                    MainNetwork.SEND_GuildRaidInfoGet(9951);
                break;
            case 9905:
                retCode = GuildInfo(jsonObj, queue);
                break;
            case 9906:
                retCode = GuildOptionChange(jsonObj);
                break;
            case 9910:
                retCode = GuildFind(jsonObj, queue);
                break;
            case 9920:
                retCode = GuildJoin(jsonObj, queue);
                if (retCode == 1)
                    MainNetwork.SEND_GuildRaidInfoGet(9950);
                break;
            case 9930:
                retCode = GuildMasterCheck(jsonObj);
                // The skill request and the isLogined flag run no matter what code
                // GuildMasterCheck returned, including -1 from a parse error.
                MainNetwork.SEND_GuildSkill_GetGuildSkill(-1);
                GameMain.isLogined = true;
                break;
            case 9950:
                retCode = GetGuildRaidInfo(jsonObj);
                break;
            case 9951:
                retCode = GetGuildRaidInfo(jsonObj);
                // Sent regardless of the raid-info result, unlike the 9904 route that led here,
                // which required success.
                MainNetwork.SEND_Guild_MasterCheck();
                break;
            case 9960:
                retCode = GuildRaidStart(jsonObj, queue);
                break;
            case 9961:
                retCode = GuildRaidEnd(jsonObj);
                break;
            case 9970:
                retCode = GuildRaidGeneralSet(jsonObj, queue);
                break;
            case 9979:
                retCode = GuildRaidAttackTimeSet(jsonObj);
                break;
            case 9980:
                retCode = GuildRaidAttackStart(jsonObj);
                break;
            case 9981:
                retCode = GuildRaidAttackEnd(jsonObj);
                break;
            case 9982:
                retCode = GuildRaidAttackDrop(jsonObj);
                break;
            case 9984:
                retCode = GuildRaidGetAttacker(jsonObj);
                break;
            case 9990:
                retCode = GuildRaidSlotUpgrade(jsonObj, queue);
                break;
            case 11000:
                retCode = GuildWarGroup(jsonObj, queue);
                break;
            case 11010:
                retCode = GuildWarMatch(jsonObj, queue);
                break;
            case 11011:
                retCode = GuildWarMatch(jsonObj, queue);
                // Only the 11011 route sets EndCheckStay. It is set to 3 even if the match reply
                // failed or was skipped because actionCount did not change.
                Game_War.EndCheckStay = 3;
                break;
            case 11020:
                retCode = GuildWarGeneralSet(jsonObj, queue);
                break;
            case 11030:
                retCode = GuildWarAttackStart(jsonObj);
                break;
            case 11031:
                retCode = GuildWarAttackEnd(jsonObj);
                break;
            case 11032:
                retCode = GuildWarAttackDrop(jsonObj, queue);
                break;
            case 11040:
                retCode = GuildWarGetReward(jsonObj);
                break;
            case 12000:
                retCode = GuildSkill_ChoiceCountry(jsonObj, queue);
                break;
            case 12005:
                retCode = GuildSkill_ChangeCountry(jsonObj);
                break;
            case 12010:
                retCode = GuildSkill_GetSkill(jsonObj, queue);
                break;
            case 12020:
                retCode = GuildSkill_ChangeSkill(jsonObj, queue);
                break;
            case 12030:
                retCode = GuildSkill_MakeSkill(jsonObj, queue);
                break;
            case 12050:
                retCode = GuildSkill_UseSkill(jsonObj, queue);
                break;
            case 12060:
                retCode = GuildSkill_DepUpgrade(jsonObj, queue);
                break;
            case 50100:
                retCode = GuildInfoReflash(jsonObj);
                break;
            default:
                break;
        }

        return retCode;
    }

    /**
     * On success, copies the gold and the new guild index from the reply, sets warJoin to 0,
     * raises MakeGuildOk and overwrites the last raid result with a message-bundle string. The two
     * listed failure codes show toasts of types 1 and 0 but keep their negative value as the
     * return, unlike most handlers here.
     */
    private int GuildMake(JSONObject jsonObj) {
        int retCode = -1;
        try {
            // Every handler starts the same way. It reads a JSONArray under a message-bundle key
            // and takes element 0. A missing key, a value that is not an array, or an empty array
            // throws, and the handler falls to the catch with retCode still -1.
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.0"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.1"), json.toString());
            // The status is read before any state is changed. If a later getInt or getLong throws,
            // the handler still returns this status, for example 1, with only the fields before
            // the failing one written.
            retCode = json.getInt(Messages.getString("NR_GuildProcess.2"));
            if (retCode == 1) {
                ud.Gold = json.getInt(Messages.getString("NR_GuildProcess.5"));
                gd.guildIdx = json.getLong(Messages.getString("NR_GuildProcess.6"));
                gd.warJoin = 0;
                MenuUI.MakeGuildOk = true;
                RaidResult.SetResult(Menu.lastRaid, Messages.getString("NR_GuildProcess.7"));
            } else {
                switch (retCode) {
                    case -83:
                        Menu.InsertToast(Messages.getString("NR_GuildProcess.3"), 1);
                        break;
                    case -84:
                        Menu.InsertToast(Messages.getString("NR_GuildProcess.4"), 0);
                        break;
                }
            }
        } catch (Exception e) {
            // Errors are only printed to stderr. The caller receives whatever retCode held when
            // the exception was thrown.
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Shared by states 9901 and 9902. On success, it takes the index for MenuUI.KickUserIdx from
     * the reply and sets warJoin to 0. Any failure code is returned unchanged, with no toast.
     */
    private int GuildOut(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.8"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.9"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.10"));
            if (retCode == 1) {
                MenuUI.GuildOutOk = true;
                MenuUI.KickUserIdx = json.getLong(Messages.getString("NR_GuildProcess.11"));
                gd.warJoin = 0;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Unlike GuildOut, this stores the member index in KickUserIdx from queue.Idx, the value the
     * request was built with, not from the reply. The reply only supplies the status.
     */
    private int GuildKick(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.12"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.13"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.14"));
            if (retCode == 1) {
                MenuUI.GuildKickOk = true;
                MenuUI.KickUserIdx = queue.Idx;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * queue.who chooses the target: 0 and 2 fill GameMain.myGuild, and any other value fills
     * GameMain.otherGuild. who also chooses the UI flag: 1 raises GoGuildSee, and 2 raises
     * GoGuildJoin. The guild index stored is queue.Idx, the guild the request asked for, not a
     * value from the reply.
     */
    private int GuildInfo(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.15"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.16"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.17"));
            if (retCode == 1) { // 성공
                // isNull is true both for a missing key and for JSON null, so the static
                // guildCount keeps its old value unless the reply carries a number.
                if (!json.isNull("guildCount"))
                    GuildData.guildCount = json.getInt("guildCount");
                GuildData saveGd;
                // Replies for other guilds land in the single shared otherGuild object. Each fetch
                // for who 1 therefore replaces the previous other guild's data.
                if (queue.who == 0 || queue.who == 2)
                    saveGd = GameMain.myGuild;
                else
                    saveGd = GameMain.otherGuild;
                saveGd.warGroup = json.getInt(Messages.getString("NR_GuildProcess.18"));
                saveGd.warWinCount = json.getInt(Messages.getString("NR_GuildProcess.19"));
                // With who 2, saveGd is myGuild, so this tests the warGroup just stored from the
                // reply. A group of 0 or more resets the player's match and asks for that group
                // with -1 as its second argument.
                if (queue.who == 2)
                    if (GameMain.myGuild.warGroup >= 0) {
                        WarMatch.SetNew(MenuUI.myMatch);
                        MainNetwork.BACK_GuildWar_GetGroup(GameMain.myGuild.warGroup, -1);
                    }
                // GuildClear runs after warGroup and warWinCount were written and before every
                // field that follows. The member loop then adds to whatever list GuildClear
                // leaves.
                GuildData.GuildClear(saveGd);
                saveGd.guildIdx = queue.Idx;
                saveGd.guildName = json.getString(Messages.getString("NR_GuildProcess.20"));
                saveGd.memberMaxCount = json.getInt(Messages.getString("NR_GuildProcess.21"));
                saveGd.markNum = json.getInt(Messages.getString("NR_GuildProcess.22"));
                saveGd.joinTerm = json.getInt(Messages.getString("NR_GuildProcess.23"));
                saveGd.guildExp = json.getInt(Messages.getString("NR_GuildProcess.24"));
                saveGd.guildLevel = json.getInt(Messages.getString("NR_GuildProcess.25"));

                saveGd.guildMaster = json.getLong(Messages.getString("NR_GuildProcess.26"));
                saveGd.guildRaidMaster = json.getLong(Messages.getString("NR_GuildProcess.27"));

                JSONArray member_info = json.getJSONArray(Messages.getString("NR_GuildProcess.28"));
                // Declared outside the loop and assigned only for the GOOGLE and XG push types.
                // Under any other push type, every member is inserted with this initial value.
                String pushID = "";
                for (int i = 0; i < member_info.length(); i++) {
                    JSONObject member = member_info.getJSONObject(i);
                    long userIdx = member.getLong(Messages.getString("NR_GuildProcess.29"));

                    if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
                        pushID = member.getString(Messages.getString("NR_GuildProcess.30"));
                    else if (VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG) {
                        // With XG push, PUSH_SEND_PUSUID chooses between the member's push field
                        // from the reply and the member's own index written as decimal text, so an
                        // index of 12345 becomes "12345".
                        if (VER_CONFIG.PUSH_SEND_PUSUID)
                            pushID = member.getString(Messages.getString("NR_GuildProcess.30"));
                        else
                            pushID = Long.toString(userIdx);
                    }
                    String nickName = member.getString(Messages.getString("NR_GuildProcess.31"));
                    int retMyExp = member.getInt(Messages.getString("NR_GuildProcess.32"));
                    int retMyLevel = member.getInt(Messages.getString("NR_GuildProcess.33"));
                    int tier = member.getInt(Messages.getString("NR_GuildProcess.34"));
                    int marketType = member.getInt(Messages.getString("NR_GuildProcess.35"));
                    int countryNum = member.getInt(Messages.getString("NR_GuildProcess.36"));

                    // Members are inserted in reply order. The single sort after the loop reorders
                    // them by exp, so the reply does not need to be pre-sorted.
                    GuildData.InsertGuildMember(saveGd, userIdx, retMyExp,
                            retMyLevel, nickName, tier, pushID, marketType, countryNum);
                }
                GuildData.SortGuildMemberByExp(saveGd);
                // who 0 raises neither screen flag. It and who 2 set makeGuildPushID below, so who
                // 2 raises both GoGuildJoin and makeGuildPushID.
                if (queue.who == 1)
                    MenuUI.GoGuildSee = true;
                else if (queue.who == 2)
                    MenuUI.GoGuildJoin = true;
                if (queue.who == 0 || queue.who == 2){
                	Menu.makeGuildPushID = true;
                }
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, the player's guild gets member counts, exp and level from the reply, and MenuUI
     * gets the player's guild ranking. The guild list is handed over as raw JSON text rather than
     * parsed here.
     */
    private int GuildFind(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.37"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.38"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.39"));
            if (retCode == 1) {
                // Read before the other fields, so a reply whose list key is missing or not an
                // array throws here and leaves every gd field untouched.
                JSONArray guild_list = (JSONArray) json.get(Messages.getString("NR_GuildProcess.40"));
                MenuUI.MyGuildRanking = json.getInt(Messages.getString("NR_GuildProcess.41"));
                gd.memberCount = json.getInt(Messages.getString("NR_GuildProcess.42"));
                gd.memberMaxCount = json.getInt(Messages.getString("NR_GuildProcess.43"));
                gd.guildExp = json.getInt(Messages.getString("NR_GuildProcess.44"));
                gd.guildLevel = json.getInt(Messages.getString("NR_GuildProcess.45"));
                MenuUI.GuildListStr = guild_list.toString();
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it starts the follow-up chain. The joined index comes from queue.Idx, and an
     * info request for that guild is sent here, while Process separately sends the raid-info
     * request. Each listed failure code gets a toast and still returns its negative value.
     */
    private int GuildJoin(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.46"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.47"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.48"));
            if (retCode == 1) {
                TimeCheck.GuildWarCheckTime = -3000;
                // The guild index is stored before the info request is sent, so anything that
                // reads gd.guildIdx while the info reply is pending already sees the joined guild.
                gd.guildIdx = queue.Idx;
                gd.warJoin = 0;
                MainNetwork.SEND_Guild_Info(queue.Idx, 2);
            } else if (retCode == -101) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.49"), 1);
            } else if (retCode == -102) {
                // For -102, besides the toast, GuildAction.ChangeGuildOption is called with the
                // index of the guild the player tried to join.
                Menu.InsertToast(Messages.getString("NR_GuildProcess.50"), 1);
                GuildAction.ChangeGuildOption(queue.Idx);
            } else if (retCode == -103) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.51"), 1);
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Compares the master index in the reply with the stored one. Only when they differ does it
     * show a toast, store the new value and raise GoGuildOptionChange. An equal value changes
     * nothing, even on success.
     */
    private int GuildMasterCheck(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.52"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.53"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.54"));
            if (retCode == 1) {
                long guildMaster = json.getLong(Messages.getString("NR_GuildProcess.55"));
                if (guildMaster != gd.guildMaster) {
                    Menu.InsertToast(Messages.getString("NR_GuildProcess.56"), 0);
                    gd.guildMaster = guildMaster;
                    MenuUI.GoGuildOptionChange = true;
                }
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, raises GoGuildOptionChange and shows a type-0 toast. Any failure code is
     * returned as is, with no toast.
     */
    private int GuildOptionChange(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.57"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.58"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.59"));
            if (retCode == 1) { // 성공
                MenuUI.GoGuildOptionChange = true;
                Menu.InsertToast(Messages.getString("NR_GuildProcess.60"), 0);
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Shared by states 9950 and 9951. Replaces the raid fields of the player's guild, updates each
     * listed member's raid stats, fills bossClearCount, sets the last raid result, then re-sorts
     * members by raid damage and schedules the next attacker check.
     */
    private int GetGuildRaidInfo(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.61"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.62"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.63"));
            if (retCode == 1) {
                gd.raid_state = json.getInt(Messages.getString("NR_GuildProcess.64"));
                gd.raid_bossType = json.getInt(Messages.getString("NR_GuildProcess.65"));
                gd.raid_bossLevel = json.getInt(Messages.getString("NR_GuildProcess.66"));
                gd.raid_bossHP = json.getInt(Messages.getString("NR_GuildProcess.67"));
                gd.raid_NO = json.getInt(Messages.getString("NR_GuildProcess.68"));
                // raid_time is converted from the reply's time text by Utils.GetTime_Long, the
                // same conversion used for every time field in this class.
                gd.raid_time = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.69")));
                JSONArray memberList = json.getJSONArray(Messages.getString("NR_GuildProcess.70"));
                for (int i = 0; i < memberList.length(); i++) {
                    JSONObject member = memberList.getJSONObject(i);
                    long idx = member.getLong(Messages.getString("NR_GuildProcess.71"));
                    // Members are matched by index against the list GuildInfo built. An index not
                    // found there is only logged, and its raid stats are dropped.
                    GuildMember gmember = GuildData.isSameMember(gd, idx);
                    if (gmember == null)
                        NET.DEBUG(Messages.getString("NR_GuildProcess.72"), Messages.getString("NR_GuildProcess.73") + idx + Messages.getString("NR_GuildProcess.74"));
                    else {
                        gmember.raid_attackState = member.getInt(Messages.getString("NR_GuildProcess.75"));
                        gmember.raid_attackCount = member.getInt(Messages.getString("NR_GuildProcess.76"));
                        gmember.raid_totalDamage = member.getInt(Messages.getString("NR_GuildProcess.77"));
                    }
                }
                // Each entry carries its own boss type, used directly as the array index. A type
                // outside bossClearCount's bounds throws and ends the handler, with the raid
                // fields and member stats already written.
                JSONArray clearInfo = json.getJSONArray(Messages.getString("NR_GuildProcess.78"));
                for (int i = 0; i < clearInfo.length(); i++) {
                    JSONObject clear = clearInfo.getJSONObject(i);
                    int bossType = clear.getInt(Messages.getString("NR_GuildProcess.79"));
                    gd.bossClearCount[bossType] = clear.getInt(Messages.getString("NR_GuildProcess.80"));
                }
                String LastRaidInfo = json.getString(Messages.getString("NR_GuildProcess.81"));
                // The result text goes into Menu.lastRaid unchanged. GuildRaidEnd, by contrast,
                // first fills nowRaid and then copies it.
                RaidResult.SetResult(Menu.lastRaid, LastRaidInfo);
                Menu.checkAttacker = true;
                GuildData.SortGuildMemberByRaidDamage(gd);
                // checkAttackerTime is set to 60000 past the current ServerTime: with ServerTime
                // 1,000,000 it becomes 1,060,000. GuildRaidGetAttacker writes the same pair.
                Menu.checkAttackerTime = GameMain.ServerTime + 60000L;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Starts a raid from the request's values. queue.itemType is the boss type and queue.itemIdx
     * the boss level, and only the raid time comes from the reply. The state is set to 1, members'
     * attack states and damage are reset, and GuildAction.RaidStart is told the boss.
     */
    private int GuildRaidStart(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.82"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.83"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.84"));
            if (retCode == 1) {
                gd.raid_time = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.85")));
                gd.raid_state = 1;
                gd.raid_bossType = queue.itemType;
                gd.raid_bossLevel = queue.itemIdx;
                // Must follow the two assignments above because it indexes by them. With type 2
                // and level 3, the full HP is BOSS_TOTAL_HP[2][3]. Values outside the table throw
                // after raid_state is already 1.
                gd.raid_bossHP = RaidData.BOSS_TOTAL_HP[gd.raid_bossType][gd.raid_bossLevel];
                MenuUI.RaidStartOk = true;
                GuildData.AllUserAttackStateChange(gd, 0);
                GuildData.AllUserDamageReset(gd);
                Menu.checkAttacker = true;
                GuildAction.RaidStart(gd.raid_bossType, gd.raid_bossLevel);
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it stores guild exp and level, clear counts, raid_NO and the raid result, closes
     * the raid locally, and raises the present-list and raidEnd flags. Three failure codes are
     * turned into 1 with different delays: -113 sets RaidEndDelay to 1200, -119 to 120, and -120
     * asks for fresh raid info with delay -1.
     */
    private int GuildRaidEnd(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.86"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.87"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.88"));
            if (retCode == 1) {
                gd.guildExp = json.getInt(Messages.getString("NR_GuildProcess.89"));
                gd.guildLevel = json.getInt(Messages.getString("NR_GuildProcess.90"));

                JSONArray clearInfo = json.getJSONArray(Messages.getString("NR_GuildProcess.91"));
                for (int i = 0; i < clearInfo.length(); i++) {
                    JSONObject clear = clearInfo.getJSONObject(i);
                    int type = clear.getInt(Messages.getString("NR_GuildProcess.92"));
                    gd.bossClearCount[type] = clear.getInt(Messages.getString("NR_GuildProcess.93"));
                }
                gd.raid_NO = json.getInt(Messages.getString("NR_GuildProcess.94"));
                String LastRaidInfo = json.getString(Messages.getString("NR_GuildProcess.95"));
                RaidResult.SetResult(Menu.nowRaid, LastRaidInfo);
                // The result is written into nowRaid first and then RaidResult.Copy is called from
                // nowRaid to lastRaid, so both hold the same raid after this line.
                RaidResult.Copy(Menu.nowRaid, Menu.lastRaid);
                // The result text is parsed a second time as a JSON object. If it is not valid
                // JSON, the handler throws here, with nowRaid and lastRaid already set but
                // raid_state not yet cleared.
                JSONObject result = new JSONObject(LastRaidInfo);
                // The threshold is inclusive: a value of 100 counts toward mission 23 and sends
                // the mission request, and 99 does not.
                if (result.getInt(Messages.getString("NR_GuildProcess.96")) >= 100) {
                    GameMain.CheckMission(23, 1);
                    MainNetwork.SEND_Mission();
                }
                // Runs only after the mission check, so a parse failure above leaves raid_state
                // unchanged and RaidEndDelay as it was.
                gd.raid_state = 0;
                Menu.RaidEndDelay = -1;
                MenuUI.ChangeGuildTab(100);
                GameMain.GetPresentList = true;

                GuildData.AllUserDamageReset(gd);
                Menu.raidEnd = true;
            } else if (retCode == -113) {
                Menu.RaidEndDelay = 1200;
                retCode = 1;
            } else if (retCode == -119) {
                Menu.RaidEndDelay = 120;
                retCode = 1;
            } else if (retCode == -120) {
                GameMain.GetRaidInfo = true;
                Menu.RaidEndDelay = -1;
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Equips or unequips a general in a raid slot, based on the request. queue.itemIdx is the
     * slot, and queue.who is the inventory position to equip or a negative value to empty the
     * slot. For who 5 and slot 1, gInven.get(5).isRaidEquip becomes true and raidSlot[1] becomes
     * 5.
     */
    private int GuildRaidGeneralSet(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.97"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.98"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.99"));
            if (retCode == 1) {
                // Unequipping first reads the inventory position held by the slot, clears that
                // entry's flag, and only then marks the slot empty with -1. Reversing the two
                // statements would lose the position.
                if (queue.who < 0) {
                    ud.gInven.get(ud.raidSlot[queue.itemIdx]).isRaidEquip = false;
                    ud.raidSlot[queue.itemIdx] = -1;
                } else {
                    ud.gInven.get(queue.who).isRaidEquip = true;
                    ud.raidSlot[queue.itemIdx] = queue.who;
                }
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it refreshes the player's ruby mileage if present, the next allowed raid attack
     * time, the server clock and the ruby count, then sets alarm 0. -114 is returned as 1 with no
     * change and no toast.
     */
    private int GuildRaidAttackTimeSet(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.100"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.101"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.102"));
            if (retCode == 1) {
                // Optional like guildCount in GuildInfo: missing or null leaves use_ruby_mileage
                // as it was.
                if (!json.isNull("useRubyMileage"))
                    ud.use_ruby_mileage = json.getInt("useRubyMileage");
                ud.raidCanTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.103")));
                GameMain.ServerTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.104")));
                // All three server-time fields come from one reply value. ServercurrentTimeMillis
                // is parsed from the string stored just before it, so these lines must keep this
                // order.
                GameMain.ServerDateTimeString = Utils.ParseDateTimeString(json.getString(Messages.getString("NR_GuildProcess.104")));
                GameMain.ServercurrentTimeMillis = Utils.ParseDateTimeStringMillis(GameMain.ServerDateTimeString);
                // The alarm delay is the gap between the next allowed attack and the new server
                // time. With raidCanTime 5000 and ServerTime 2000, it is 3000.
                GameMain.setAlarm(0, ud.raidCanTime - GameMain.ServerTime, Messages.getString("NR_GuildProcess.105"), false);
                ud.Ruby = json.getInt(Messages.getString("NR_GuildProcess.106"));
            } else if (retCode == -114) {
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it stores the boss HP, trumpet count, next trumpet time and next allowed attack
     * time, raises Menu.RaidStart and calls GuildAction.RaidAttackStart. -112 shows a toast, and
     * -111 also requests raid info. Both return 1.
     */
    private int GuildRaidAttackStart(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.107"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.108"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.109"));
            if (retCode == 1) {
                gd.raid_bossHP = json.getInt(Messages.getString("NR_GuildProcess.112"));
                ud.TrumpetCount = json.getInt(Messages.getString("NR_GuildProcess.113"));
                ud.NextTrumpetTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.114"))) - 0;
                ud.raidCanTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.115")));
                // The alarm is set only when the next allowed attack falls before the stored
                // raid_time. With raid_time 10,000 and raidCanTime 12,000, no alarm is set.
                if (ud.raidCanTime < gd.raid_time) {
                    GameMain.setAlarm(0, ud.raidCanTime - GameMain.ServerTime, Messages.getString("NR_GuildProcess.116"), true);
                }
                Menu.RaidStart = true;
                GuildAction.RaidAttackStart();
            } else if (retCode == -112) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.110"), 1);
                retCode = 1;
            } else if (retCode == -111) {
                GameMain.GetRaidInfo = true;
                Menu.InsertToast(Messages.getString("NR_GuildProcess.111"), 1);
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it stores the boss HP and, when the player is found in the member list, that
     * member's attack count and total damage, then reports them to GuildAction. isEnd and mission
     * 22 are applied even when the player is not found. -110 shows a toast, sends the raid back to
     * the menu and returns 1.
     */
    private int GuildRaidAttackEnd(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.117"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.118"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.119"));
            if (retCode == 1) {
                gd.raid_bossHP = json.getInt(Messages.getString("NR_GuildProcess.121"));
                // The player is looked up by ud.userIdx. If absent, Game_Raid.endTotalDamage keeps
                // its previous value, and GuildAction.RaidAttackEnd is not called.
                GuildMember gm = GuildData.isSameMember(gd, ud.userIdx);
                if (gm != null) {
                    gm.raid_attackCount = json.getInt(Messages.getString("NR_GuildProcess.122"));
                    gm.raid_totalDamage = json.getInt(Messages.getString("NR_GuildProcess.123"));
                    Game_Raid.endTotalDamage = gm.raid_totalDamage;
                    gm.raid_attackState = 0;
                    GuildAction.RaidAttackEnd(gm.raid_totalDamage, gm.raid_attackCount, gd.raid_bossHP);
                }
                Game_Raid.isEnd = true;
                GameMain.CheckMission(22, 1);
                MainNetwork.SEND_Mission();
            } else if (retCode == -110) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.120"), 1);
                Game_Raid.GoMenu = true;
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, clears the player's attack state if the player is in the member list, sends the
     * raid back to the menu and calls GuildAction.RaidAttackDrop. Failure codes are returned
     * unchanged, with no toast.
     */
    private int GuildRaidAttackDrop(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.124"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.125"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.126"));
            if (retCode == 1) {
                GuildMember gm = GuildData.isSameMember(gd, ud.userIdx);
                if (gm != null) {
                    gm.raid_attackState = 0;
                }
                Game_Raid.GoMenu = true;
                GuildAction.RaidAttackDrop();
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, the candy count comes from the reply, and the upgraded slot number comes from
     * queue.itemIdx. -116 shows a toast and is returned as 1.
     */
    private int GuildRaidSlotUpgrade(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.127"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.128"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.129"));
            if (retCode == 1) {
                ud.Candy = json.getInt(Messages.getString("NR_GuildProcess.131"));
                MenuUI.RaidSlotUpgradeNum = queue.itemIdx;
            } else if (retCode == -116) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.130"), 1);
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Reads no status field. retCode becomes 1 as soon as the reply's first object exists, so a
     * missing attacker list still returns 1 with nothing changed.
     */
    private int GuildRaidGetAttacker(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.132"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.133"), json.toString());
            retCode = 1;
            JSONArray attackers = json.getJSONArray(Messages.getString("NR_GuildProcess.134"));
            // Every member is reset to 0 before the listed attackers are set to 1. Members absent
            // from the reply therefore end up not attacking, and an empty list clears them all.
            GuildData.AllUserAttackStateChange(gd, 0);
            for (int i = 0; i < attackers.length(); i++) {
                JSONObject att = attackers.getJSONObject(i);
                long idx = att.getLong(Messages.getString("NR_GuildProcess.135"));
                GuildData.UpdateGuildAttackState(gd, idx, 1);
            }
            Menu.checkAttacker = true;
            Menu.checkAttackerTime = GameMain.ServerTime + 60000L;
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, copies three season values into GameMain. Any failure code is returned as is,
     * and GameMain is left untouched.
     */
    private int GuildSeasonReward(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.136"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.137"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.138"));
            if (retCode == 1) {
                GameMain.GuildSeasonReward = json.getInt(Messages.getString("NR_GuildProcess.139"));
                GameMain.GuildSeasonLastGuildRank = json.getInt(Messages.getString("NR_GuildProcess.140"));
                GameMain.GuildSeasonLastMyLevel = json.getInt(Messages.getString("NR_GuildProcess.141"));
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Refreshes the war state and, unless the new state is -1, the round data and the menu's group
     * view. The guild slots of wGroup are filled by the index field of each entry. -140 shows a
     * toast only when the request was a move, and is returned as 1.
     */
    private int GuildWarGroup(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.142"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.143"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.144"));
            if (retCode == 1) {
                // The previous state is kept so the toast below fires only on a change. A repeated
                // reply with the same state shows nothing.
                int lastState = GameMain.War_State;
                GameMain.War_State = json.getInt(Messages.getString("NR_GuildProcess.146"));
                GameMain.War_Time = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.147")));
                // With state -1, only War_State and War_Time change. The group view, win counts
                // and War_Go_BattleField keep their earlier values.
                if (GameMain.War_State != -1) {
                    GameMain.War_RoundOfCount = json.getInt(Messages.getString("NR_GuildProcess.148"));
                    GameMain.War_TodayWinCount = json.getInt(Messages.getString("NR_GuildProcess.149"));
                    GameMain.myGuild.warWinCount = json.getInt(Messages.getString("NR_GuildProcess.150"));
                    WarGroup.SetNew(MenuUI.wGroup);
                    // Example: lastState 0, new state 1, isMent true, warJoin 1, warGroup 3,
                    // warWinCount 2 and TodayWinCount 2 give the state-1 toast. With warWinCount
                    // 1, or with a new state of 3, no toast is shown.
                    if (queue.isMent && lastState != GameMain.War_State) {
                        if (GameMain.myGuild.warJoin == 1 &&
                                GameMain.myGuild.warGroup >= 0 && GameMain.myGuild.warWinCount >= GameMain.War_TodayWinCount)
                            switch (GameMain.War_State) {
                                case 0:
                                    Menu.InsertToastSetTime(Messages.getString("NR_GuildProcess.151"), 4, 600);
                                    break;
                                case 1:
                                    Menu.InsertToastSetTime(Messages.getString("NR_GuildProcess.152"), 4, 600);
                                    break;
                                case 2:
                                    Menu.InsertToastSetTime(Messages.getString("NR_GuildProcess.153"), 4, 600);
                                    break;
                            }
                    }

                    MenuUI.wGroup.group_idx = json.getInt(Messages.getString("NR_GuildProcess.154"));
                    JSONArray guildInfo = (JSONArray) json.get(Messages.getString("NR_GuildProcess.155"));
                    for (int i = 0; i < guildInfo.length(); i++) {
                        JSONObject guild = guildInfo.getJSONObject(i);
                        int idx = guild.getInt(Messages.getString("NR_GuildProcess.156"));
                        // Each entry is stored at the slot given by its own index field, not by
                        // its position in the array. Slots not named in the reply keep whatever
                        // WarGroup.SetNew left.
                        MenuUI.wGroup.guildIdx[idx] = guild.getLong(Messages.getString("NR_GuildProcess.157"));
                        MenuUI.wGroup.guildRank[idx] = guild.getInt(Messages.getString("NR_GuildProcess.158"));
                        MenuUI.wGroup.guildName[idx] = guild.getString(Messages.getString("NR_GuildProcess.159"));
                        MenuUI.wGroup.lineMemberCount[idx] = guild.getInt(Messages.getString("NR_GuildProcess.160"));
                        MenuUI.wGroup.winCount[idx] = guild.getInt(Messages.getString("NR_GuildProcess.161"));
                    }
                    // GetWinLineCheck and GetMyGuildPos run only when at least one guild arrived,
                    // and only after all slots are filled.
                    if (guildInfo.length() > 0) {
                        WarGroup.GetWinLineCheck(MenuUI.wGroup);
                        WarGroup.GetMyGuildPos(MenuUI.wGroup);
                    }
                    MenuUI.War_Go_BattleField = queue.isMove;
                }
            } else if (retCode == -140) {
                if (queue.isMove)
                    Menu.InsertToast(Messages.getString("NR_GuildProcess.145"), 0);
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * queue.who chooses the match to fill: 0 is myMatch, 1 is findMatch, and anything else is the
     * popup's resultMatch, which is reset first. -139 shows a toast only for a move request, and
     * -140 always shows a toast. Both return 1.
     */
    private int GuildWarMatch(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.162"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.163"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.164"));
            if (retCode == 1) {
                WarMatch wm;
                if (queue.who == 0)
                    wm = MenuUI.myMatch;
                else if (queue.who == 1)
                    wm = MenuUI.findMatch;
                else {
                    wm = Popup.resultMatch;
                    WarMatch.SetNew(wm);
                }
                int actionCount = json.getInt(Messages.getString("NR_GuildProcess.167"));
                // The reply's actionCount acts as a version. If it equals the stored one, for
                // example both are 7, nothing in the match is rewritten, and War_Go_BattleField
                // and WarResultCheck are left alone too.
                if (actionCount != wm.actionCount) {
                    // The round number is taken from the request's itemIdx, not from the reply.
                    wm.roundOfCount = queue.itemIdx;
                    wm.matchCount = json.getInt(Messages.getString("NR_GuildProcess.168"));
                    wm.guildIdx[0] = json.getLong(Messages.getString("NR_GuildProcess.169"));
                    wm.guildIdx[1] = json.getLong(Messages.getString("NR_GuildProcess.170"));
                    wm.guildRank[0] = json.getInt(Messages.getString("NR_GuildProcess.171"));
                    wm.guildRank[1] = json.getInt(Messages.getString("NR_GuildProcess.172"));
                    wm.guildName[0] = json.getString(Messages.getString("NR_GuildProcess.173"));
                    wm.guildName[1] = json.getString(Messages.getString("NR_GuildProcess.174"));
                    wm.HP[0] = json.getInt(Messages.getString("NR_GuildProcess.175"));
                    wm.HP[1] = json.getInt(Messages.getString("NR_GuildProcess.176"));
                    wm.HP[2] = json.getInt(Messages.getString("NR_GuildProcess.177"));
                    wm.HP[3] = json.getInt(Messages.getString("NR_GuildProcess.178"));
                    wm.HP[4] = json.getInt(Messages.getString("NR_GuildProcess.179"));
                    wm.HP[5] = json.getInt(Messages.getString("NR_GuildProcess.180"));
                    wm.HP[6] = json.getInt(Messages.getString("NR_GuildProcess.181"));
                    wm.matchState = json.getInt(Messages.getString("NR_GuildProcess.182"));
                    wm.actionCount = json.getInt(Messages.getString("NR_GuildProcess.183"));
                    // Users are passed to WarMatch.InsertUser one by one in reply order, after all
                    // match-level fields have been written.
                    JSONArray userInfo = (JSONArray) json.get(Messages.getString("NR_GuildProcess.184"));
                    for (int i = 0; i < userInfo.length(); i++) {
                        JSONObject user = userInfo.getJSONObject(i);
                        long userIdx = user.getLong(Messages.getString("NR_GuildProcess.185"));
                        String nickName = user.getString(Messages.getString("NR_GuildProcess.186"));
                        int tier = user.getInt(Messages.getString("NR_GuildProcess.187"));
                        long guildIdx = user.getLong(Messages.getString("NR_GuildProcess.188"));
                        int lineIdx = user.getInt(Messages.getString("NR_GuildProcess.189"));
                        int lineDetail = user.getInt(Messages.getString("NR_GuildProcess.190"));
                        int attackCount = user.getInt(Messages.getString("NR_GuildProcess.191"));
                        int nowAttackCount = user.getInt(Messages.getString("NR_GuildProcess.192"));
                        int totalDamage = user.getInt(Messages.getString("NR_GuildProcess.193"));
                        int actionState = user.getInt(Messages.getString("NR_GuildProcess.194"));

                        WarMatch.InsertUser(wm, userIdx, guildIdx, nickName, tier, lineIdx, lineDetail, attackCount, nowAttackCount, totalDamage, actionState);
                    }
                    // Only for who 0, and only while findMatch.actionCount holds -100,
                    // WarMatch.Copy is called on findMatch and myMatch. It runs after myMatch has
                    // been fully filled from this reply.
                    if (queue.who == 0 && MenuUI.findMatch.actionCount == -100) {
                        WarMatch.Copy(MenuUI.findMatch, MenuUI.myMatch);
                    }
                    WarMatch.CheckLinePersent(wm);
                    MenuUI.War_Go_BattleField = queue.isMove;

                    // For a result match, WarResultCheck is set to 2 and the total ranking
                    // computed, after CheckLinePersent has run on the same match.
                    if (queue.who == 2) {
                        Menu.WarResultCheck = 2;
                        WarMatch.GetTotalRanker(wm);
                    }
                }
            } else if (retCode == -139) {
                if (queue.isMove)
                    Menu.InsertToast(Messages.getString("NR_GuildProcess.165"), 0);
                retCode = 1;
            } else if (retCode == -140) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.166"), 0);
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Same slot logic as GuildRaidGeneralSet, but for war slots and isWarEquip. A negative
     * queue.who empties slot queue.itemIdx, and otherwise queue.who is the inventory position.
     * -145 shows a toast and is returned as 1.
     */
    private int GuildWarGeneralSet(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.195"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.196"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.197"));
            if (retCode == 1) {
                if (queue.who < 0) {
                    ud.gInven.get(ud.warSlot[queue.itemIdx]).isWarEquip = false;
                    ud.warSlot[queue.itemIdx] = -1;
                } else {
                    ud.gInven.get(queue.who).isWarEquip = true;
                    ud.warSlot[queue.itemIdx] = queue.who;
                }
            } else if (retCode == -145) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.198"), 1);
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it stores the player's next allowed war attack, resets both generals and
     * rebuilds the enemy defenders' levels, power, soldier levels, country, department skills and
     * generals. It then raises WarStart and may set alarm 2. Five listed failure codes each show a
     * toast and return 1.
     */
    private int GuildWarAttackStart(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.199"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.200"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.201"));
            if (retCode == 1) {
                ud.WarAttackDelayTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GuildProcess.207")));
                GeneralInWar.SetNew(Game_War.myGeneral);
                GeneralInWar.SetNew(Game_War.enemyGeneral);
                JSONArray enemyInfo = json.getJSONArray(Messages.getString("NR_GuildProcess.208"));
                // The per-type best-defender indices and the power maximum are zeroed before the
                // loop, because the loop only ever raises them.
                Game_War.KingMaxSoldierIdx[0] = Game_War.KingMaxSoldierIdx[1] = Game_War.KingMaxSoldierIdx[2] = 0;
                Game_War.KingPowerMax = 0;

                // An empty defender list is replaced by a single defender at slot 0, with level
                // 30, power 0 and all three soldier types at 30.
                if (enemyInfo.length() <= 0) {
                    Game_War.ENEMY_DEFENCE_USER_COUNT = 1;
                    Game_War.KingLevel[0] = 30;
                    Game_War.KingPower[0] = 0;
                    for (int j = 0; j < 3; j++) {
                        Game_War.KingSoldierLevel[0][j] = 30;
                    }
                } else {
                    // The count is the array length, while each defender is stored at the slot
                    // named by its own index field. The two match only when the reply numbers
                    // defenders 0 to n-1.
                    Game_War.ENEMY_DEFENCE_USER_COUNT = enemyInfo.length();
                    for (int i = 0; i < enemyInfo.length(); i++) {
                        JSONObject enemy = enemyInfo.getJSONObject(i);
                        int idx = enemy.getInt(Messages.getString("NR_GuildProcess.209"));
                        Game_War.KingLevel[idx] = enemy.getInt(Messages.getString("NR_GuildProcess.210"));
                        Game_War.KingPower[idx] = enemy.getInt(Messages.getString("NR_GuildProcess.211"));
                        // A running maximum: with powers 300, 500 and 400, KingPowerMax ends at
                        // 500.
                        if (Game_War.KingPower[idx] > Game_War.KingPowerMax)
                            Game_War.KingPowerMax = Game_War.KingPower[idx];
                        Game_War.KingSoldierLevel[idx][0] = enemy.getInt(Messages.getString("NR_GuildProcess.212"));
                        Game_War.KingSoldierLevel[idx][1] = enemy.getInt(Messages.getString("NR_GuildProcess.213"));
                        Game_War.KingSoldierLevel[idx][2] = enemy.getInt(Messages.getString("NR_GuildProcess.214"));

                        // remember, per soldier type, which defender has the highest level
                        if (idx != Game_War.KingMaxSoldierIdx[0] && Game_War.KingSoldierLevel[idx][0] > Game_War.KingSoldierLevel[Game_War.KingMaxSoldierIdx[0]][0])
                            Game_War.KingMaxSoldierIdx[0] = idx;
                        // The comparison is strict, so ties keep the earlier index. With type-0
                        // levels of 10, 15 and 15 for slots 0, 1 and 2, the best slot is 1.
                        if (idx != Game_War.KingMaxSoldierIdx[1] && Game_War.KingSoldierLevel[idx][1] > Game_War.KingSoldierLevel[Game_War.KingMaxSoldierIdx[1]][1])
                            Game_War.KingMaxSoldierIdx[1] = idx;
                        if (idx != Game_War.KingMaxSoldierIdx[2] && Game_War.KingSoldierLevel[idx][2] > Game_War.KingSoldierLevel[Game_War.KingMaxSoldierIdx[2]][2])
                            Game_War.KingMaxSoldierIdx[2] = idx;

                        Game_War.EnemyCountry[idx] = enemy.getInt(Messages.getString("NR_GuildProcess.215"));
                        Game_War.DepSkillLevel[idx][0] = enemy.getInt(Messages.getString("NR_GuildProcess.216"));
                        Game_War.DepSkillLevel[idx][1] = enemy.getInt(Messages.getString("NR_GuildProcess.217"));
                        // Each general is added to the shared enemyGeneral with its defender's
                        // slot, so generals from all defenders end up in one object.
                        JSONArray generalInfo = enemy.getJSONArray(Messages.getString("NR_GuildProcess.218"));
                        for (int j = 0; j < generalInfo.length(); j++) {
                            JSONObject general = generalInfo.getJSONObject(j);
                            GeneralInWar.InsertGeneralJSON(Game_War.enemyGeneral, idx, general, true);
                        }
                    }
                }

                Menu.WarStart = true;
                // The alarm is set only when the next allowed attack comes before War_Time and
                // myMatch.myAttackCount is above 1. With a count of exactly 1, no alarm is set.
                if (ud.WarAttackDelayTime < GameMain.War_Time && MenuUI.myMatch.myAttackCount > 1)
                    GameMain.setAlarm(2, ud.WarAttackDelayTime - GameMain.ServerTime, Messages.getString("NR_GuildProcess.219"), true);
            } else if (retCode == -112) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.202"), 0);
                retCode = 1;
            } else if (retCode == -140) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.203"), 0);
                retCode = 1;
            } else if (retCode == -142) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.204"), 0);
                retCode = 1;
            } else if (retCode == -146) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.205"), 1);
                retCode = 1;
            } else if (retCode == -148) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.206"), 1);
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it stores the ruby total and the ruby gained, then requests the match again.
     * Each of four listed failure codes shows a toast, sets Game_War.GoMenu and returns 1.
     */
    private int GuildWarAttackEnd(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.220"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.221"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.222"));
            if (retCode == 1) {
                ud.Ruby = json.getInt(Messages.getString("NR_GuildProcess.227"));
                Game_War.GET_RUBY = json.getInt(Messages.getString("NR_GuildProcess.228"));
                MainNetwork.SEND_GuildWar_GetMatch_EndGame();
            } else if (retCode == -110) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.223"), 0);
                retCode = 1;
                Game_War.GoMenu = true;
            } else if (retCode == -144) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.224"), 0);
                retCode = 1;
                Game_War.GoMenu = true;
            } else if (retCode == -140) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.225"), 0);
                retCode = 1;
                Game_War.GoMenu = true;
            } else if (retCode == -142) {
                Menu.InsertToast(Messages.getString("NR_GuildProcess.226"), 0);
                retCode = 1;
                Game_War.GoMenu = true;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * GoMenu is set only when the drop succeeded and the request's itemIdx was 0. Any other
     * itemIdx, or any failure, leaves it as it was.
     */
    private int GuildWarAttackDrop(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.229"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.230"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.231"));
            if (retCode == 1 && queue.itemIdx == 0)
                Game_War.GoMenu = true;
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it asks for the present list and shows a type-2 toast. -147 instead clears
     * War_GetReward to 0 and returns 1 without a toast.
     */
    private int GuildWarGetReward(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.232"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.233"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.234"));
            if (retCode == 1) {
                GameMain.GetPresentList = true;
                Menu.InsertToast(Messages.getString("NR_GuildProcess.235"), 2);
            } else if (retCode == -147) {
                GameMain.War_GetReward = 0;
                retCode = 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }

        return retCode;
    }

    /**
     * Any non-1 status returns 1 at once, so the caller sees -1 only when parsing fails. Success
     * refreshes the member counts, exp and level of the player's guild.
     */
    private int GuildInfoReflash(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.236"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.237"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.238"));
            if (retCode != 1)
                return 1;
            gd.memberCount = json.getInt(Messages.getString("NR_GuildProcess.239"));
            gd.memberMaxCount = json.getInt(Messages.getString("NR_GuildProcess.240"));
            gd.guildExp = json.getInt(Messages.getString("NR_GuildProcess.241"));
            gd.guildLevel = json.getInt(Messages.getString("NR_GuildProcess.242"));
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Any non-1 status returns 1 without sending anything. On success, it sends the guild-skill
     * request, passing on the request's itemIdx.
     */
    private int GuildSkill_ChoiceCountry(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.243"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.244"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.245"));
            if (retCode != 1)
                return 1;
            MainNetwork.SEND_GuildSkill_GetGuildSkill(queue.itemIdx);
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Any non-1 status returns 1. On success, it stores the ruby total and sets
     * MenuUI.GuildCountryChange to -1.
     */
    private int GuildSkill_ChangeCountry(JSONObject jsonObj) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.246"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.247"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.248"));
            if (retCode != 1)
                return 1;
            ud.Ruby = json.getInt(Messages.getString("NR_GuildProcess.249"));
            // Reached only after the ruby value was read, so a missing ruby field throws before
            // GuildCountryChange changes.
            MenuUI.GuildCountryChange = -1;
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Any non-1 status returns 1. Otherwise, it writes each skill's slot value and time by the
     * skill's own index and recomputes levels once. The request's itemIdx then decides between
     * announcing a country and marking the login as done.
     */
    private int GuildSkill_GetSkill(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.250"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.251"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.252"));
            if (retCode != 1)
                return 1;
            JSONArray skillInfo = json.getJSONArray(Messages.getString("NR_GuildProcess.253"));
            for (int k = 0; k < skillInfo.length(); k++) {
                JSONObject skill = skillInfo.getJSONObject(k);
                int idx = skill.getInt(Messages.getString("NR_GuildProcess.254"));
                GuildSkill.mySkillSlot[idx][0] = skill.getInt(Messages.getString("NR_GuildProcess.255"));
                GuildSkill.mySkillTime[idx] = Utils.GetTime_Long(skill.getString(Messages.getString("NR_GuildProcess.256")));
            }
            GuildSkill.CheckMySkillLevel();
            // itemIdx 0 or more is taken as a country number. For 2, countryNum becomes 2,
            // GuildAction.SetCountryPush runs, and the toast shows countryName[2] looked up in
            // Messages. A negative value only sets isLogined.
            if (queue.itemIdx >= 0) {
                GuildSkill.countryNum = queue.itemIdx;
                GuildAction.SetCountryPush();
                Menu.InsertToast(String.format(Messages.getString("NR_GuildProcess.258"), Messages.getString(GuildSkill.countryName[GuildSkill.countryNum])), 0);
            } else {
                GameMain.isLogined = true;
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Any non-1 status returns 1. Otherwise, it updates skill slots and times like
     * GuildSkill_GetSkill, recomputes levels, stores the candy total and shows a toast.
     */
    private int GuildSkill_ChangeSkill(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.259"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.260"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.261"));
            if (retCode != 1)
                return 1;
            JSONArray skillInfo = json.getJSONArray(Messages.getString("NR_GuildProcess.262"));
            for (int k = 0; k < skillInfo.length(); k++) {
                JSONObject skill = skillInfo.getJSONObject(k);
                int idx = skill.getInt(Messages.getString("NR_GuildProcess.263"));
                GuildSkill.mySkillSlot[idx][0] = skill.getInt(Messages.getString("NR_GuildProcess.264"));
                GuildSkill.mySkillTime[idx] = Utils.GetTime_Long(skill.getString(Messages.getString("NR_GuildProcess.265")));
            }
            GuildSkill.CheckMySkillLevel();
            ud.Candy = json.getInt(Messages.getString("NR_GuildProcess.266"));
            Menu.InsertToast(Messages.getString("NR_GuildProcess.267"), 0);
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * Every failure returns 1, and only -153 shows a toast. On success, the skill's time is set
     * locally to the current ServerTime rather than read from the reply, and the ruby total comes
     * from the reply.
     */
    private int GuildSkill_MakeSkill(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.268"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.269"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.270"));
            if (retCode == 1) {
                GuildSkill.mySkillTime[queue.itemIdx] = GameMain.ServerTime;
                ud.Ruby = json.getInt(Messages.getString("NR_GuildProcess.272"));
                Menu.InsertToast(Messages.getString("NR_GuildProcess.273"), 0);
            } else {
                if (retCode == -153)
                    Menu.InsertToast(Messages.getString("NR_GuildProcess.271"), 0);
                return 1;
            }
        } catch (Exception e) {
            System.err.println(e);
        }

        return retCode;
    }

    /**
     * Success updates skill slots, times and levels, then clears the pending send flag for the
     * request's skill and zeroes the send delay. -154 returns 1 with nothing changed, and any
     * other failure returns its own code.
     */
    private int GuildSkill_UseSkill(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.274"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.275"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.276"));
            if (retCode == 1) {
                JSONArray skillInfo = json.getJSONArray(Messages.getString("NR_GuildProcess.277"));
                for (int k = 0; k < skillInfo.length(); k++) {
                    JSONObject skill = skillInfo.getJSONObject(k);
                    int idx = skill.getInt(Messages.getString("NR_GuildProcess.278"));
                    GuildSkill.mySkillSlot[idx][0] = skill.getInt(Messages.getString("NR_GuildProcess.279"));
                    GuildSkill.mySkillTime[idx] = Utils.GetTime_Long(skill.getString(Messages.getString("NR_GuildProcess.280")));
                }
                GuildSkill.CheckMySkillLevel();
                // Cleared only on success, so after a failure guildSkillSend for that skill keeps
                // its earlier value.
                GuildSkill.guildSkillSend[queue.itemIdx] = false;
                GuildSkill.guildSkillSendDelay = 0;
            } else if (retCode != -154)
                return retCode;
            // Reached after success or -154. A parse failure skips it, and the method then returns
            // the status already read, or -1.
            return 1;
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }

    /**
     * On success, it stores the candy total, raises the department skill level for the request's
     * itemIdx by one locally and shows a toast. Failure codes are returned unchanged.
     */
    private int GuildSkill_DepUpgrade(JSONObject jsonObj, Queue queue) {
        int retCode = -1;
        try {
            JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_GuildProcess.281"));
            JSONObject json = jsonArray.getJSONObject(0);
            NET.DEBUG(Messages.getString("NR_GuildProcess.282"), json.toString());
            retCode = json.getInt(Messages.getString("NR_GuildProcess.283"));
            if (retCode == 1) {
                ud.Candy = json.getInt(Messages.getString("NR_GuildProcess.284"));
                GuildSkill.myDepSkillLevel[queue.itemIdx]++;
                // The toast name depends on itemIdx only as zero versus non-zero. 0 uses
                // DepSkillName[0], and any other value uses DepSkillName[countryNum + 1], so
                // countryNum 2 gives DepSkillName[3].
                if (queue.itemIdx == 0)
                    Menu.InsertToast(String.format(Messages.getString("NR_GuildProcess.285"), Messages.getString(GuildSkill.DepSkillName[0])), 0);
                else
                    Menu.InsertToast(String.format(Messages.getString("NR_GuildProcess.286"), Messages.getString(GuildSkill.DepSkillName[GuildSkill.countryNum + 1])), 0);
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        return retCode;
    }
}
