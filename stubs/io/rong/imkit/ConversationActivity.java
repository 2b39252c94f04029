/*
 * 融云 IMKit 会话界面的替身：RongIM.startPrivateChat 打开的朴素单聊页，视图全部用代码搭建、不用资源。
 * 标题、消息列表（每行由该消息类型注册的展示模板 newView + bindView 生成，点击调用 onItemClick；
 * 没有模板的消息显示文字或类型名）、底部插件按钮栏 RongExtension。
 */
package io.rong.imkit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends FragmentActivity {

    static final String EXTRA_TARGET_ID = "targetId";
    static final String EXTRA_TITLE = "title";
    private static final String FRAGMENT_TAG = "conversation";
    private static final Conversation.ConversationType TYPE = Conversation.ConversationType.PRIVATE;

    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final List<IContainerItemProvider.MessageProvider> providers = new ArrayList<>(RongIM.providers.values());
    private BaseAdapter adapter;
    private RongExtension extension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes targetId and title from the extras that RongIM.startPrivateChat sets; Rong's own
        // page reads them from the intent's conversation URI.
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);

        // 插件的 onClick 需要一个 Fragment（取其 Activity）
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new Fragment();
            getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }

        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        ListView listView = new ListView(this);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        extension = new RongExtension(this, fragment, TYPE, targetId);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(extension);
        setContentView(root);

        // Listed in RongIM.screens so that a successful RongIM.sendMessage reloads this list;
        // Rong's page also updates itself as messages arrive.
        RongIM.screens.add(this);
        refresh();
    }

    void refresh() {
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getMessages(TYPE, targetId));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onPluginResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        RongIM.screens.remove(this);
        extension.detach();
        super.onDestroy();
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return providers.size() + 1;
        }

        /**
         * 每个模板一种行类型，没有模板的消息共用最后一种。
         */
        @Override
        public int getItemViewType(int position) {
            int index = providers.indexOf(RongIM.providers.get(messages.get(position).getContent().getClass()));
            return index < 0 ? providers.size() : index;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Message message = messages.get(position);
            final MessageContent content = message.getContent();
            final IContainerItemProvider.MessageProvider provider = RongIM.providers.get(content.getClass());
            if (provider == null) {
                TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                view.setText(content instanceof TextMessage ? ((TextMessage) content).getContent() : "[" + message.getObjectName() + "]");
                return view;
            }
            View view = convertView != null ? convertView : provider.newView(parent.getContext(), parent);
            final UIMessage uiMessage = UIMessage.obtain(message);
            provider.bindView(view, position, content, uiMessage);
            view.setOnClickListener(v -> provider.onItemClick(v, position, content, uiMessage));
            return view;
        }
    }
}
