/*
 * Lists the user's recent NIM conversations in a plain ListView. The list is loaded on each resume
 * and again whenever the recent-contact observer, registered with the view and unregistered with
 * it, reports a change; every load replaces the whole contents. Rows are two-line items built by
 * an ArrayAdapter over the shared contacts list, and a tap opens a one-to-one session with that
 * row's peer.
 */
package com.ms.xunmi.modules.msg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.NIMMessageHandleUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/** The recent conversations (android.R.id.list): peer with unread count, last message; a tap opens the chat. */
public class MsgFragment extends Fragment {
    private final List<RecentContact> contacts = new ArrayList<>();
    private ArrayAdapter<RecentContact> adapter;
    /**
     * Any change reloads the full list rather than merging just the changed contacts.
     */
    private final Observer<List<RecentContact>> recentObserver = changed -> loadContacts();

    /**
     * tabTag goes into the arguments, where a recreated fragment still has it.
     */
    public static Fragment newInstance(String tabTag) {
        Bundle bundle = new Bundle();
        bundle.putString("tabTag", tabTag);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setId(android.R.id.list);
        // The adapter wraps the contacts list itself, so loadContacts refreshes rows by changing
        // that list and notifying.
        adapter = new ArrayAdapter<RecentContact>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, contacts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The super call inflates or reuses the row and fills text1 from toString(); both
                // texts are then replaced.
                View view = super.getView(position, convertView, parent);
                RecentContact contact = contacts.get(position);
                // The unread count follows the contact id only when positive, e.g. "id (3)"; the
                // second line shows the attachment digest, or the message text when there is none.
                int unread = contact.getUnreadCount();
                String digest = NIMMessageHandleUtils.getMsgAttachmentDigest(contact.getAttachment());
                ((TextView) view.findViewById(android.R.id.text1)).setText(contact.getContactId() + (unread > 0 ? " (" + unread + ")" : ""));
                ((TextView) view.findViewById(android.R.id.text2)).setText(digest != null ? digest : contact.getContent());
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                NimUIKit.startP2PSession(getContext(), contacts.get(position).getContactId()));
        // Registered here and unregistered in onDestroyView, so updates arrive only while the view
        // exists.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void loadContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        // On any other code the old rows stay as they were.
                        if (code == ResponseCode.RES_SUCCESS) {
                            contacts.clear();
                            contacts.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
