// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk;

import backend.BackendServer;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-process IM cloud: per-account message histories, recent contacts and block lists, and the
 * observers of the process, which hear the logged-in account's events.
 */
final class Cloud implements AuthService, MsgService, MsgServiceObserve, FriendService, MixPushService {
    static final Cloud INSTANCE = new Cloud();

    String account;
    private boolean pushShowNoDetail;
    private final Map<String, Map<String, List<IMMessage>>> histories = new HashMap<>();
    private final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<RecentContact>> deletedObservers = new ArrayList<>();

    /**
     * Calls the callback inside setCallback, on the caller's thread, and never calls onException,
     * whereas the NIM SDK answers later, once its server replies.
     */
    private static <T> AbortableFuture<T> done(int code, T result) {
        return callback -> {
            if (callback == null) {
                return;
            }
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        };
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    private static <T> void fire(List<Observer<T>> list, T event) {
        for (Observer<T> observer : new ArrayList<>(list)) {
            observer.onEvent(event);
        }
    }

    private List<IMMessage> history(String owner, String session) {
        return histories.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(session, k -> new ArrayList<>());
    }

    private Map<String, RecentContact> recents(String owner) {
        return recents.computeIfAbsent(owner, k -> new HashMap<>());
    }

    private Set<String> blackList(String owner) {
        return blackLists.computeIfAbsent(owner, k -> new HashSet<>());
    }

    /** Adds the message to owner's history and answers owner's updated recent contact. */
    private RecentContact store(String owner, String session, IMMessage message, int unread) {
        List<IMMessage> history = history(owner, session);
        if (!history.contains(message)) {
            history.add(message);
        }
        RecentContact old = recents(owner).get(session);
        RecentContact contact = new RecentContact(session, message, unread + (old == null ? 0 : old.getUnreadCount()));
        recents(owner).put(session, contact);
        return contact;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        // With no BackendServer running, any token is accepted here, while the NIM SDK has its
        // server check every login.
        BackendServer server = BackendServer.current();
        if (server != null && !server.checkToken(info.getAccount(), info.getToken())) {
            return done(ResponseCode.RES_EPASSWORD, null);
        }
        account = info.getAccount();
        return done(ResponseCode.RES_SUCCESS, info);
    }

    @Override
    public void logout() {
        account = null;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            return done(ResponseCode.RES_EXCEPTION, null);
        }
        String from = message.getFromAccount() == null ? account : message.getFromAccount();
        String to = message.getSessionId();
        boolean refused = blackList(to).contains(from);
        message.setFromAccount(from);
        message.setStatus(refused ? MsgStatusEnum.fail : MsgStatusEnum.success);
        RecentContact sent = store(from, to, message, 0);
        if (from.equals(account)) {
            fire(statusObservers, message);
            fire(recentObservers, Collections.singletonList(sent));
        }
        if (refused) {
            return done(ResponseCode.RES_IN_BLACK_LIST, null);
        }
        if (!to.equals(from)) {
            IMMessage in = new IMMessage(from, message.getSessionType(), from, message.getContent(),
                    message.getAttachment(), message.getTime());
            in.setSubtype(message.getSubtype());
            in.setStatus(MsgStatusEnum.success);
            RecentContact received = store(to, from, in, 1);
            if (to.equals(account)) {
                NIMClient.notifyReceived(in);
                fire(receiveObservers, Collections.singletonList(in));
                fire(recentObservers, Collections.singletonList(received));
            }
        }
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents(account).values());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return done(ResponseCode.RES_SUCCESS, list);
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (List<IMMessage> history : histories.computeIfAbsent(account, k -> new HashMap<>()).values()) {
            for (IMMessage message : history) {
                if (uuids.contains(message.getUuid())) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        List<IMMessage> history = history(account, anchor.getSessionId());
        int end = history.indexOf(anchor);
        if (end < 0) {
            end = 0;
            while (end < history.size() && history.get(end).getTime() <= anchor.getTime()) {
                end++;
            }
        }
        List<IMMessage> list = new ArrayList<>(history.subList(Math.max(0, end - limit), end));
        if (!asc) {
            Collections.reverse(list);
        }
        return done(ResponseCode.RES_SUCCESS, list);
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        RecentContact old = recents(account).get(contactId);
        if (old != null && old.getUnreadCount() > 0) {
            List<IMMessage> history = history(account, contactId);
            RecentContact contact = new RecentContact(contactId, history.get(history.size() - 1), 0);
            recents(account).put(contactId, contact);
            fire(recentObservers, Collections.singletonList(contact));
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    /**
     * Observers registered here are kept but never called, since this stub cannot delete a recent
     * contact; the NIM SDK calls them when one is deleted.
     */
    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        register(deletedObservers, observer, register);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String target) {
        return changeBlackList(target, true);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String target) {
        return changeBlackList(target, false);
    }

    private InvocationFuture<Void> changeBlackList(String target, boolean add) {
        if (account == null) {
            return done(ResponseCode.RES_EXCEPTION, null);
        }
        if (add) {
            blackList(account).add(target);
        } else {
            blackList(account).remove(target);
        }
        return done(ResponseCode.RES_SUCCESS, null);
    }

    /**
     * Ignores its argument and always succeeds, while the NIM SDK turns third-party push on or
     * off.
     */
    @Override
    public InvocationFuture<Void> enable(boolean enable) {
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public boolean isPushShowNoDetail() {
        return pushShowNoDetail;
    }

    @Override
    public InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail) {
        pushShowNoDetail = showNoDetail;
        return done(ResponseCode.RES_SUCCESS, null);
    }
}
