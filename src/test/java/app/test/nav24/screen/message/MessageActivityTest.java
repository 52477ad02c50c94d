/*
 * Exercises the chat screen under Robolectric against the test server. It covers loading the
 * history, sending text, picking an image or a PDF through the attachment sheet, reusing message
 * rows, and refusing empty or blocked input. Tests open the screen with open(n), which waits until
 * the adapter holds n messages, and read back what the server stored through lastOnServer().
 * Sending goes through sent(), which clears toasts before the click and waits for the one it
 * causes. pick() plays the picker's part, answering with a real file behind a FileProvider Uri.
 */
package app.test.nav24.screen.message;

import static app.test.nav24.Probe.auth;
import static app.test.nav24.Probe.get;
import static app.test.nav24.Probe.post;
import static app.test.nav24.Probe.words;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.AppTest;
import app.test.nav24.Loop;
import app.test.nav24.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends AppTest {

    private MessageActivity open(int messages) {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // count returns -1 while no adapter is set, so the wait goes on until the adapter exists
        // and holds the expected number. The tests pass 1 because a fresh chat already holds the
        // welcome message.
        Loop.until(() -> count(a) == messages);
        return a;
    }

    private static int count(MessageActivity a) {
        RecyclerView.Adapter<?> adapter = a.binding.chatRecyclerView.getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String sent(MessageActivity a) {
        // Reset before the click so an older toast cannot satisfy the wait; the text returned is
        // that of the toast this send produced.
        ShadowToast.reset();
        a.binding.sendBtn.performClick();
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    // Answers the attachment sheet's button as a picker does: a FileProvider Uri of a real file.
    private Intent pick(MessageActivity a, int button, String name, byte[] data) throws Exception {
        a.binding.attachBtn.performClick();
        // The latest dialog is the attachment sheet opened by the click above; button chooses
        // which of its entries (gallery or PDF) starts the picker.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // This is the intent the app started for a result. The result below is delivered against
        // it, and the caller checks its action and MIME type.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), data);
        // getUriForFile throws IllegalArgumentException unless the authority and the file's folder
        // match a FileProvider the app declares, so this also checks that setup.
        Uri uri = FileProvider.getUriForFile(app, "app.test.nav24.provider", file);
        // RESULT_OK with the Uri as data is read by the screen as a successful pick, after which
        // it shows the preview that the tests assert.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return pick;
    }

    private JSONObject lastOnServer() throws Exception {
        JSONArray messages = post(server.baseUrl(), "chat", auth()).getJSONObject("data").getJSONArray("messages");
        // The tests treat the last entry of data.messages as the newest message, sent or received.
        return messages.getJSONObject(messages.length() - 1);
    }

    @Test
    public void loadsAndSendsText() throws Exception {
        signIn();
        MessageActivity a = open(1);
        RecyclerView list = a.binding.chatRecyclerView;
        Loop.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(words(list.findViewHolderForAdapterPosition(0).itemView).startsWith("Welcome to Nav24!"));
        // Leading and trailing spaces are dropped before sending: both the new row and the
        // server's copy read "Hello".
        a.binding.messageEdit.setText(" Hello ");
        assertEquals("Message Sent!", sent(a));
        assertEquals(2, count(a));
        assertEquals("", a.binding.messageEdit.getText().toString());
        // After the send the field is cleared and the button is enabled again for the next
        // message.
        assertTrue(a.binding.sendBtn.isEnabled());
        Loop.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(words(list.findViewHolderForAdapterPosition(1).itemView).startsWith("Hello|"));
        // type "send" marks a message from the user; the welcome message has type "receive", as
        // nothingToSendAndBlockedChat checks.
        assertEquals("Hello", lastOnServer().getString("message"));
        assertEquals("send", lastOnServer().getString("type"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs the app
    public void sendsPickedImageAsMultipart() throws Exception {
        signIn();
        MessageActivity a = open(1);
        // A gallery's answer: a real PNG, served through a file descriptor.
        byte[] png = get(server.baseUrl() + "img/platform1.png");
        Intent pick = pick(a, R.id.btnGallery, "picked.png", png);
        // The gallery entry asks for any image through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertEquals(View.VISIBLE, a.binding.previewContainer.getVisibility());
        assertEquals("File selected: image", a.binding.fileNameText.getText().toString());
        assertNotNull(a.binding.previewIcon.getDrawable());
        assertEquals("Message Sent!", sent(a));
        // A successful send hides the preview again.
        assertEquals(View.GONE, a.binding.previewContainer.getVisibility());
        assertEquals(2, count(a));
        JSONObject image = lastOnServer().getJSONArray("files").getJSONObject(0);
        assertEquals("image", image.getString("file_type"));
        // The server serves the stored file back from its url unchanged, which shows the picked
        // Uri was read and uploaded in full.
        assertArrayEquals(png, get(image.getString("url")));
    }

    @Test
    public void pickedPdfIsNamedAsPdfAndShownAsOne() throws Exception {
        signIn();
        MessageActivity a = open(1);
        // A short text with a PDF header and end marker is enough, since nothing here renders it.
        Intent pick = pick(a, R.id.btnPdf, "picked.pdf", "%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        assertEquals("application/pdf", pick.getType());
        assertEquals("File selected: pdf", a.binding.fileNameText.getText().toString());
        assertEquals("Message Sent!", sent(a));
        // The server records the attachment's file_type as "pdf", matching the label shown before
        // sending.
        assertEquals("pdf", lastOnServer().getJSONArray("files").getJSONObject(0).getString("file_type"));
    }

    // A row reused for a message with a link or an unknown file keeps no earlier picture.
    @Test
    public void recycledRowsShowNoEarlierMedia() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        List<MessageResponse.MessageModel> list = new ArrayList<>();
        // Builds eight messages in this order: send video, link, pdf, zip, then receive in the
        // same order. Each even row (video or pdf) is followed by one of the same direction (link
        // or zip), so both share a view type and one holder can be bound to both.
        for (String type : new String[]{"send", "receive"}) {
            for (String fileType : new String[]{"video", "link", "pdf", "zip"}) {
                MessageResponse.MessageModel m = new MessageResponse.MessageModel();
                m.type = type;
                // The text is the file type, so a failed assertion below names the type whose row
                // kept a picture.
                m.message = fileType;
                m.message_read = "true";
                MessageResponse.MessageModel.FileModel f = new MessageResponse.MessageModel.FileModel();
                f.url = server.baseUrl() + "files/1";
                f.file_type = fileType;
                m.files = Collections.singletonList(f);
                list.add(m);
            }
        }
        MessageAdapter adapter = new MessageAdapter(list, a);
        for (int row = 0; row < list.size(); row += 2) {
            // A fresh holder for each pair, built with a throwaway FrameLayout as parent, is then
            // bound twice to act as a recycled row.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), adapter.getItemViewType(row));
            ImageView media = holder.itemView.findViewById(R.id.imgMedia);
            adapter.onBindViewHolder(holder, row);
            assertNotNull(media.getDrawable());
            adapter.onBindViewHolder(holder, row + 1);
            // Binding the link or zip message must leave imgMedia with no drawable from the video
            // or pdf bound before it.
            assertNull(list.get(row + 1).message, media.getDrawable());
        }
    }

    @Test
    public void nothingToSendAndBlockedChat() throws Exception {
        signIn();
        MessageActivity a = open(1);
        // Spaces alone count as nothing to send. The toast is read right after the click without
        // waiting, so it is shown during the click itself.
        a.binding.messageEdit.setText("   ");
        a.binding.sendBtn.performClick();
        assertEquals("Nothing to send", ShadowToast.getTextOfLatestToast());
        assertTrue(a.binding.sendBtn.isEnabled());
        assertEquals(View.VISIBLE, a.binding.inputLayout.getVisibility());
        // The newest message on the server is still the welcome one with type "receive", so
        // nothing was posted.
        assertEquals("receive", lastOnServer().getString("type"));
        // Blocks chat on the server for the user given by auth()[1]; a screen opened afterwards
        // hides the whole input layout.
        server.blockChat(auth()[1], true);
        a = open(1);
        assertEquals(View.GONE, a.binding.inputLayout.getVisibility());
    }
}
