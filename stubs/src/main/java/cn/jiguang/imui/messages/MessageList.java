// Stand-in for Aurora IMUI's MessageList (cn.jiguang.imui): the chat RecyclerView, newest message at the bottom (position 0).
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MessageList extends RecyclerView {
    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the adapter's messages out bottom-up and hands the adapter the layout manager. */
    public void setAdapter(MsgListAdapter<?> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.attach(getContext(), layoutManager);
        super.setAdapter(adapter);
    }
}
