/*
 * Binds the chat list to two row layouts. getItemViewType picks the sent layout only when a
 * message's type is exactly send, and every other type uses the receive layout. Each holder writes
 * the text and time, turns web URLs in the text into links, and shows only the first attached file
 * as a thumbnail or fixed icon that opens the file URL when tapped. Sent rows also show a
 * read-status tick driven by message_read. The list is held as given and never changed here, and
 * MessageActivity swaps in a new adapter to refresh.
 */
package app.test.nav24.screen.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageResponse.MessageModel> messageList;
    /**
     * MessageActivity passes itself here. The context inflates rows and starts the viewer, and
     * starting an activity from a non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private static final int TYPE_SEND = 1;
    private static final int TYPE_RECEIVE = 2;

    public MessageAdapter(List<MessageResponse.MessageModel> messageList, Context context) {
        this.messageList = messageList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        MessageResponse.MessageModel model = messageList.get(position);
        // The comparison is exact and case-sensitive, so Send or SEND is drawn as a received
        // message.
        if (model.type.equals("send")) {
            return TYPE_SEND;
        } else {
            return TYPE_RECEIVE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEND) {
            // Jo message send kiya hai uska Layout (Right side)
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_send, parent, false);
            return new SendViewHolder(view);
        } else {
            // Jo message receive kiya hai uska Layout (Left side)
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_receive, parent, false);
            return new RecieveViewHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {
        MessageResponse.MessageModel model = messageList.get(position);
        // The holder class decides which bind runs. onCreateViewHolder built it from the same view
        // type, so the class and the type always agree.
        if (holder instanceof SendViewHolder) {
            ((SendViewHolder) holder).bind(model);
        } else {
            ((RecieveViewHolder) holder).bind(model);
        }
    }
    @Override
    public int getItemCount() {
        return messageList.size();
    }

    class SendViewHolder extends RecyclerView.ViewHolder {
        TextView txtMsg, txtTime;
        ImageView imgMedia,imgStatus;

        SendViewHolder(View v) {
            super(v);
            txtMsg = v.findViewById(R.id.txtMessage);
            txtTime = v.findViewById(R.id.txtTime);
            imgMedia=v.findViewById(R.id.imgMedia);
            imgStatus=v.findViewById(R.id.imgStatus);
        }
        void bind(MessageResponse.MessageModel model) {
            txtMsg.setText(model.message);
            txtTime.setText(model.time);
            txtMsg.setText(model.message);

            // addLinks runs after the text is set because it scans the current text. URLs become
            // clickable spans shown in blue.
            android.text.util.Linkify.addLinks(txtMsg, android.text.util.Linkify.WEB_URLS);
            txtMsg.setLinkTextColor(Color.BLUE);

            // Null or a case-insensitive false gives the grey unread tick, and true gives the blue
            // read tick. Any other value leaves the icon unchanged.
            if(model.message_read==null){
                imgStatus.setImageResource(R.drawable.no_reed);
                imgStatus.setColorFilter(Color.GRAY);
                Log.d("API_CALL", "bind: "+model.message_read);
            }else if(model.message_read.equalsIgnoreCase("false")){
                imgStatus.setImageResource(R.drawable.no_reed);
                imgStatus.setColorFilter(Color.GRAY);
                Log.d("API_CALL", "bind: false "+model.message_read);
            }else if(model.message_read.equalsIgnoreCase("true")){
                imgStatus.setImageResource(R.drawable.reed);
                imgStatus.setColorFilter(Color.BLUE);
                Log.d("API_CALL", "bind: true "+model.message_read);
            }
            // Sending Item Image on view logic
            if (model.files != null && !model.files.isEmpty()) {
                imgMedia.setVisibility(View.VISIBLE);
                // Only the first file of a message is shown, even when files holds several.
                MessageResponse.MessageModel.FileModel file = model.files.get(0);
                String url = file.url;
                String type = file.file_type;
                // A recycled row may still show an earlier message's picture, or be loading one.
                Glide.with(context).clear(imgMedia);
                imgMedia.setImageDrawable(null);
                // file_type is matched ignoring case. Images load from the URL through Glide with
                // a placeholder and an error icon, while video and pdf use fixed drawables and
                // download nothing.
                if (type.equalsIgnoreCase("image")) {
                    imgMedia.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(context).load(url).placeholder(R.drawable.outline_animated_images_24) // Jab tak load ho
                            .error(R.drawable.invite)       // Agar error aaye
                            .into(imgMedia);
                } else if (type.equalsIgnoreCase("video")) {
                    imgMedia.setImageResource(R.drawable.img_4);
                    imgMedia.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (type.equalsIgnoreCase("pdf")) {
                    imgMedia.setImageResource(R.drawable.img_2);
                    imgMedia.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (type.equalsIgnoreCase("link")) {}

                // The listener is set on every bind, so a recycled row opens this message's URL,
                // not the one it showed before. Every file type, including link and unmatched
                // ones, opens the URL in whatever app handles ACTION_VIEW.
                imgMedia.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                });
            } else {
                imgMedia.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Renders a received row the same way as a sent one, but without the read-status tick.
     */
    class RecieveViewHolder extends RecyclerView.ViewHolder {
        TextView txtMsg, txtTime;
        ImageView imgMedia;

        RecieveViewHolder(View v) {
            super(v);
            txtMsg = v.findViewById(R.id.txtMessage);
            txtTime = v.findViewById(R.id.txtTime);
            imgMedia=v.findViewById(R.id.imgMedia);
        }
        void bind(MessageResponse.MessageModel model) {
            txtMsg.setText(model.message);
            txtTime.setText(model.time);
            txtMsg.setText(model.message);
            android.text.util.Linkify.addLinks(txtMsg, android.text.util.Linkify.WEB_URLS);
            txtMsg.setLinkTextColor(Color.BLUE);

            // Receiving Item Image on view logic
            if (model.files != null && !model.files.isEmpty()) {
                imgMedia.setVisibility(View.VISIBLE);
                // As in the sent row, only the first file is shown, and a tap on it opens its URL
                // through ACTION_VIEW.
                MessageResponse.MessageModel.FileModel file = model.files.get(0);
                String url = file.url;
                // Link par click karne se browser khulega
                String type = file.file_type;
                // A recycled row may still show an earlier message's picture, or be loading one.
                Glide.with(context).clear(imgMedia);
                imgMedia.setImageDrawable(null);
                if (type.equalsIgnoreCase("image")) {
                    imgMedia.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(context).load(url).placeholder(R.drawable.outline_animated_images_24) // Jab tak load ho
                            .error(R.drawable.invite)       // Agar error aaye
                            .into(imgMedia);
                } else if (type.equalsIgnoreCase("video")) {
                    imgMedia.setImageResource(R.drawable.img_4);
                    imgMedia.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (type.equalsIgnoreCase("pdf")) {
                    imgMedia.setImageResource(R.drawable.img_2);
                    imgMedia.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (type.equalsIgnoreCase("link")) {
                }
                imgMedia.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                });
            } else {
                imgMedia.setVisibility(View.GONE);
            }


        }

    }

}
