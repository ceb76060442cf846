/*
 * Binds one recent team session to a list row: the unread badge, a title built from the team's
 * name and the serial number parsed from its server extension JSON, the last-activity time, and a
 * preview of the latest message. The team is read from the SDK's local team cache by contact id.
 * The last message is fetched through IMManager so that its local extension can be read. A
 * messageState in that extension takes precedence over the SDK message type when the preview text
 * is chosen.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.IM.TeamExtServer;
import com.cyvatro.ydg.utils.DateUtils;
import com.cyvatro.ydg.utils.GsonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;
import java.util.Map;

public class IMSessionListAdapter extends BaseRecyclerAdapter<RecentContact> {
    public IMSessionListAdapter(Context context, List<RecentContact> data) {
        super(context, data);
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_im_session_list;
    }
    @Override
    public void bindData(BaseViewHolder holder, RecentContact recentContact, int position) {
        TextView tv_message_title = holder.getView(R.id.tv_message_title);// 标题
        TextView tv_time = holder.getView(R.id.tv_time);// 时间
        TextView tv_message_content = holder.getView(R.id.tv_message_content);// 消息内容
        TextView tv_message_number = holder.getView(R.id.tv_message_number);// 未读数
        // Both branches set the visibility because row views are reused, so a badge left visible
        // by an earlier row must be hidden again; GONE also frees the badge's space in the layout.
        if (recentContact.getUnreadCount()>0){
            tv_message_number.setVisibility(View.VISIBLE);
            tv_message_number.setText(recentContact.getUnreadCount()+"");
        }else {
            tv_message_number.setVisibility(View.GONE);
        }
        // Every contact is treated as a team; a team not in the local cache (left or dismissed)
        // gives null, and the row shows the team id.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recentContact.getContactId());
        if (team == null) {
            tv_message_title.setText(recentContact.getContactId());
        } else if (!TextUtils.isEmpty(team.getExtServer())){
            TeamExtServer extServer = GsonUtil.getBean(team.getExtServer(), TeamExtServer.class);
            if (extServer!=null) {
                tv_message_title.setText(team.getName() + "(" + extServer.getSerialNumber() + ")");
            }else {
                tv_message_title.setText(team.getName());
            }
        }else {
            tv_message_title.setText(team.getName());
        }
        // Times are shown in full 24-hour form, such as "2021-03-05 14:07:09", and not relative to
        // now.
        tv_time.setText(DateUtils.formatTimestamp(recentContact.getTime(),"yyyy-MM-dd HH:mm:ss"));
        // The last message is always queried as a team session, whatever the contact's own session
        // type is.
        IMMessage message = IMManager.getInstance(context).queryLastMessage(recentContact.getContactId(), SessionTypeEnum.Team);
        Map<String, Object> localExtension = message.getLocalExtension();
        // When messageState is present it decides the preview: 0, 1 and 2 show the session's
        // content, 3 shows a fixed placeholder, and any other value leaves the view's current text
        // untouched.
        if (localExtension!=null&&!localExtension.isEmpty()){
            int messageState = (int) localExtension.get("messageState");
            switch (messageState) {
                case 0:
                    tv_message_content.setText(recentContact.getContent());
                    break;
                case 1:
                    tv_message_content.setText(recentContact.getContent());
                    break;
                case 2:
                    tv_message_content.setText(recentContact.getContent());
                    break;
                case 3:
                    tv_message_content.setText("[违规消息]");
                    break;

                default:
                    break;
            }
        }else {
            // Without a local extension the SDK message type decides: text shows the content,
            // notification, image and video show bracketed placeholders, and every other type
            // shows a fixed label.
            switch (recentContact.getMsgType()) {
                case text:
                    tv_message_content.setText(recentContact.getContent());
                    break;
                case notification:
                    tv_message_content.setText("[通知消息]");
                    break;
                case image:
                    tv_message_content.setText("[图片]");
                    break;
                case video:
                    tv_message_content.setText("[视频]");
                    break;
                default:
                    tv_message_content.setText("不支持的消息类型");
                    break;
            }
        }
    }
}
