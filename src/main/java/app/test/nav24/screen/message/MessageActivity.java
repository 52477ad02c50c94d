/*
 * Shows one user's chat thread and sends new messages, optionally with a single image, video or
 * PDF attachment. onCreate reads the stored user id and the two endpoint URLs from shared
 * preferences, wires the buttons and then calls loadChatMessages, which POSTs the user id and
 * hands the parsed list to setupRecyclerView. A picked attachment is held in selectedFileUri until
 * it is sent or cancelled. Sending passes that URI and the trimmed text to sendMessageWithFile,
 * whose multipart POST returns the updated thread, which parseAndDisplayMessages rebuilds into a
 * fresh adapter. Both requests go through one Volley queue, created in onCreate and stopped in
 * onDestroy.
 */
package app.test.nav24.screen.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.test.nav24.R;
import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.databinding.ActivityMessageBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {
    /**
     * Endpoint URLs read by getApi in onCreate. An unset key leaves them as empty strings, and
     * those are then used as the request URL.
     */
    String CHAT,MESSAGE_SEND;
    private String userId;
    /**
     * The attachment chosen through the picker, or null when none is chosen. hidePreview resets it
     * to null, so it lasts only until a send or a cancel.
     */
    Uri selectedFileUri = null;
    /**
     * Label text for the preview, set to image, video or pdf by showPreview and reset to empty by
     * hidePreview. It is not sent to the server.
     */
    String selectedFileType = "";
    ActivityMessageBinding binding;
    /**
     * Single queue shared by the load and send requests. It is created here before
     * loadChatMessages adds to it.
     */
    RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        applyDisplayCutouts(binding.getRoot(), binding.appBar);
        queue = Volley.newRequestQueue(this);

        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // Falls back to "0" when no user id was saved, and that value is still sent as user_id in
        // both requests.
        userId = prefs.getString("user_id", "0");
        CHAT=getApi(this,"chat");
        MESSAGE_SEND=getApi(this,"message_send");
        Log.d("MESSAGE_API", "CHAT : "+CHAT);
        Log.d("MESSAGE_API", "MESSAGE_SEND: "+MESSAGE_SEND);
        /*********************************File************************************/
        binding.attachBtn.setOnClickListener(v -> showAttachmentOptions());
        binding.cancelPreview.setOnClickListener(v -> hidePreview());
        // Sending is allowed with text, a file, or both, and only the case with neither is
        // rejected. Whitespace-only text trims to empty, so it counts as no text.
        binding.sendBtn.setOnClickListener(v -> {
            String msg = binding.messageEdit.getText().toString().trim();
            if (selectedFileUri == null && msg.isEmpty()) {
                Toast.makeText(this, "Nothing to send", Toast.LENGTH_SHORT).show();
            } else {
                // The button stays dimmed and disabled until a response or error handler in
                // sendMessageWithFile restores it, so a second tap cannot post the same message
                // again meanwhile.
                binding.sendBtn.setAlpha(0.5f);
                binding.sendBtn.setEnabled(false);
                sendMessageWithFile(msg, selectedFileUri);
                // Clearing the preview right away does not affect the upload. sendMessageWithFile
                // already captured the URI as its parameter, so setting selectedFileUri to null
                // only empties the picker state.
                hidePreview(); // This hides the UI preview
            }
        });

        /*******************************KEYBOARD*********************************/
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, (v, insets) -> {
            // Bottom padding uses the keyboard height while the keyboard is open and the system
            // bar height otherwise. For example, with an 800 px keyboard over a 48 px navigation
            // bar the bottom padding is 800, and it returns to 48 once the keyboard closes.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

            // Padding adjust karcha Keyboard or Status bar sathi
            v.setPadding(systemBars.left, systemBars.top, systemBars.right,
                    imeInsets.bottom > 0 ? imeInsets.bottom : systemBars.bottom);

            // When the keyboard opens, the scroll to the newest row waits 100 ms so it runs after
            // the list has been resized by the new padding. A list with no adapter yet, or with no
            // items, is skipped.
            if (imeInsets.bottom > 0) {
                binding.chatRecyclerView.postDelayed(() -> {
                    if (binding.chatRecyclerView.getAdapter() != null) {
                        int lastPos = binding.chatRecyclerView.getAdapter().getItemCount() - 1;
                        if (lastPos >= 0) {
                            binding.chatRecyclerView.smoothScrollToPosition(lastPos);
                        }
                    }
                }, 100);
            }

            // Returning CONSUMED stops the insets from reaching child views, because this padding
            // already accounts for them.
            return WindowInsetsCompat.CONSUMED;
        });
        // toolbar Back button
        binding.backButton.setOnClickListener(v -> finish());
        // Loading starts only after the queue and userId are set above, because the request reads
        // both.
        loadChatMessages();
    }

/************************************************************************************/
    // File
    private final ActivityResultLauncher<String> pickMediaLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // The launcher is registered as a field, so registration happens during
                // construction, which the Activity Result API requires before the activity starts.
                // A cancelled pick returns null and leaves any earlier selection in place.
                if (uri != null) {
                    selectedFileUri = uri;
                    showPreview(uri); // UI preview logic yaha hai
                }
            });

    /**
     * Offers three pickers in a bottom sheet. Each button launches the same GetContent launcher
     * with a different MIME filter and then dismisses the sheet, and the chosen URI comes back
     * through pickMediaLauncher's callback.
     */
    private void showAttachmentOptions() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_attachment, null);
        bottomSheetDialog.setContentView(view);

        view.findViewById(R.id.btnGallery).setOnClickListener(v -> {
            pickMediaLauncher.launch("image/*");
            bottomSheetDialog.dismiss();
        });

        view.findViewById(R.id.btnVideo).setOnClickListener(v -> {
            pickMediaLauncher.launch("video/*");
            bottomSheetDialog.dismiss();
        });

        view.findViewById(R.id.btnPdf).setOnClickListener(v -> {
            pickMediaLauncher.launch("application/pdf");
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }

    /**
     * Sets the preview icon and label from the content resolver's MIME type. Any image type shows
     * the image itself, while any video type or exactly application/pdf shows a fixed icon. When
     * the type is null or matches none of these, selectedFileType and the icon keep their prior
     * values, and the label still reads "File selected: " followed by that value.
     */
    private void showPreview(Uri uri) {
        binding.previewContainer.setVisibility(View.VISIBLE);
        String type = getContentResolver().getType(uri);
        if (type != null) {
            if (type.startsWith("image")) {
                selectedFileType = "image";
                binding.previewIcon.setImageURI(uri);
            } else if (type.startsWith("video")) {
                selectedFileType = "video";
                binding.previewIcon.setImageResource(R.drawable.img_4);
            } else if (type.equals("application/pdf")) {
                selectedFileType = "pdf";
                binding.previewIcon.setImageResource(R.drawable.img_2);
            }
        }
        binding.fileNameText.setText("File selected: " + selectedFileType);
    }

    /**
     * Hides the preview and drops the selection. It runs on cancel, right after a send starts, and
     * again when a send succeeds.
     */
    private void hidePreview() {
        binding.previewContainer.setVisibility(View.GONE);
        binding.previewIcon.setImageDrawable(null);
        selectedFileUri = null; // Reset kiya taaki purani file dubara na jaye
        selectedFileType = "";
    }


    /*********************************Massage Show*********************************************/

    private void loadChatMessages() {
        Log.d("API_CALL", "Requesting: " + CHAT);

        // Form-encoded POST whose only field is user_id. The response is read as a JSON object
        // with success, plus a data object holding is_blocked_now and messages.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CHAT,
                response -> {
                    Log.d("API_CALL", "Raw Response: " + response); // Response check karein
                    binding.progressbar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // When success is false, the only visible result is the hidden progress
                        // bar, and no list is set up.
                        if (jsonObject.getBoolean("success")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String isBlockedNow = data.optString("is_blocked_now", "No");
                            // Only the input row is hidden for a blocked user, and the messages
                            // are still parsed and shown. A missing flag defaults to No.
                            if (isBlockedNow.equalsIgnoreCase("Yes")) {
                                binding.inputLayout.setVisibility(View.GONE);
                                Log.w("API_CALL", "User is blocked");
                            }
                            JSONArray messagesArray = data.getJSONArray("messages");
                            List<MessageResponse.MessageModel> messageList = new ArrayList<>();
                            // Every field here is read with a get method, so one missing key in
                            // any message throws JSONException and the whole thread is dropped,
                            // leaving only the log entry. getString also turns a JSON boolean into
                            // its text, so message_read arrives as the string true or false that
                            // the adapter compares against.
                            for (int i = 0; i < messagesArray.length(); i++) {
                                JSONObject obj = messagesArray.getJSONObject(i);
                                MessageResponse.MessageModel model = new MessageResponse.MessageModel();
                                model.id = obj.getInt("id");
                                model.message = obj.getString("message");
                                model.type = obj.getString("type");
                                model.time = obj.getString("time");
                                model.message_read= obj.getString("message_read");

                                JSONArray filesArray = obj.getJSONArray("files");
                                List<MessageResponse.MessageModel.FileModel> fileList = new ArrayList<>();
                                for (int j = 0; j < filesArray.length(); j++) {
                                    JSONObject fobj = filesArray.getJSONObject(j);
                                    MessageResponse.MessageModel.FileModel fileModel = new MessageResponse.MessageModel.FileModel();
                                    fileModel.url = fobj.getString("url");
                                    fileModel.file_type = fobj.getString("file_type");
                                    fileList.add(fileModel);
                                }
                                model.files = fileList;
                                messageList.add(model);
                            }

                            // This path keeps messages in the order the server sent them, while
                            // parseAndDisplayMessages reverses its array. The two endpoints'
                            // arrays are therefore shown in opposite orders.
                            setupRecyclerView(messageList);
                        }
                    } catch (JSONException e) {
                        Log.e("API_CALL", "JSON Error: " + e.getMessage());
                        binding.progressbar.setVisibility(View.GONE);
                    }
                },
                error -> {
                    Log.e("API_CALL", "Volley Error: " + error.toString());
                    binding.progressbar.setVisibility(View.GONE);
                    Toast.makeText(MessageActivity.this, "Network Error. Please try again.", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        queue.add(stringRequest);
    }

    /**
     * Builds a new adapter and layout manager on every call instead of updating the old adapter,
     * so each load or send replaces the whole list. stackFromEnd pins the content to the bottom,
     * and the jump to the last index brings a long list to its newest row. An empty list skips the
     * jump, because size() - 1 would be -1.
     */
    private void setupRecyclerView(List<MessageResponse.MessageModel> messageList) {
        MessageAdapter adapter = new MessageAdapter(messageList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true); // Isse latest message niche dikhega
        binding.chatRecyclerView.setLayoutManager(layoutManager);
        binding.chatRecyclerView.setAdapter(adapter);

        // Pehle load par niche scroll karein
        if (!messageList.isEmpty()) {
            binding.chatRecyclerView.scrollToPosition(messageList.size() - 1);
        }
    }

    /**
     * Reads the whole content stream into memory in 1 KB chunks, so the returned array holds the
     * full file. For a 2,500-byte file the loop writes 1024, 1024 and 452 bytes before read
     * returns -1. Any IOException gives null, which getByteData treats as a failed read.
     */
    public byte[] getFileDataFromUri(Uri uri) {
        try (InputStream iStream = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = iStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Posts the text and at most one file as multipart form data. message and fileUri are fixed as
     * parameters, so later changes to the selection fields do not reach this request. getParams
     * and getByteData are callbacks, and this method does not run them itself.
     */
    private void sendMessageWithFile(String message, Uri fileUri) {
        Log.d("API_SEND", "--- Starting Message Request ---");
        Log.d("API_SEND", "URL: " + MESSAGE_SEND);
        Log.d("API_SEND", "Message: " + message);
        Log.d("API_SEND", "File Uri: " + (fileUri != null ? fileUri.toString() : "No File Selected"));

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, MESSAGE_SEND,
                response -> {
                    // The response bytes are decoded with the platform default charset, which is
                    // UTF-8 on Android.
                    String resultResponse = new String(response.data);
                    Log.d("API_SEND", "Server Response Received: " + resultResponse);
                    try {
                        JSONObject result = new JSONObject(resultResponse);
                        boolean isSuccess = result.getBoolean("success");
                        Log.d("API_SEND", "Is Success: " + isSuccess);

                        // On success the input is cleared and the button re-enabled, and then the
                        // thread returned in data.messages replaces the list. If data or messages
                        // is missing after that, the catch below re-enables the button again, but
                        // the typed text has already been cleared.
                        if (isSuccess) {
                            runOnUiThread(() -> {
                                binding.messageEdit.setText("");
                                hidePreview();
                                binding.sendBtn.setAlpha(1f);
                                binding.sendBtn.setEnabled(true);

                            });

                            // UI Refresh Start
                            JSONObject data = result.getJSONObject("data");
                            JSONArray messagesArray = data.getJSONArray("messages");
                            Log.d("API_SEND", "Messages count in response: " + messagesArray.length());
                            parseAndDisplayMessages(messagesArray);
                            Toast.makeText(MessageActivity.this, "Message Sent!", Toast.LENGTH_SHORT).show();
                        } else {
                            // When success is false the typed text is kept. The preview was
                            // already hidden at tap time, so the file must be picked again to
                            // retry.
                            Log.e("API_SEND", "Server returned failure: " + result.optString("message", "Unknown error"));
                            binding.sendBtn.setAlpha(1f);
                            binding.sendBtn.setEnabled(true);

                        }
                    } catch (JSONException e) {
                        Log.e("API_SEND", "JSON Parsing Error: " + e.getMessage());
                        e.printStackTrace();
                        binding.sendBtn.setAlpha(1f);
                        binding.sendBtn.setEnabled(true);
                    }
                },
                error -> {
                    Log.e("API_SEND", "Volley Error: " + error.toString());
                    // The status code and body are logged only when the server answered, since
                    // timeouts and lost connections have no networkResponse. In either case the
                    // lines after this block re-enable the button.
                    if (error.networkResponse != null) {
                        Log.e("API_SEND", "Error Status Code: " + error.networkResponse.statusCode);
                        Log.e("API_SEND", "Error Data: " + new String(error.networkResponse.data));
                        binding.sendBtn.setAlpha(1f);
                        binding.sendBtn.setEnabled(true);

                    }
                    Toast.makeText(MessageActivity.this, "Network Error. Please try again.", Toast.LENGTH_SHORT).show();
                    binding.sendBtn.setAlpha(1f);
                    binding.sendBtn.setEnabled(true);

                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("message", message);
                Log.d("API_SEND", "POST Params: " + params.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // At most one file is attached, under the part name files[], and only when a URI
                // was passed. A text-only send returns an empty map.
                if (fileUri != null) {
                    byte[] fileData = getFileDataFromUri(fileUri);
                    if (fileData != null) {
                        // Named by the file's own type, which the server reads from the name.
                        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(fileUri));
                        // The name is the current time in milliseconds plus the extension mapped
                        // from the MIME type, so application/pdf gives a name ending in .pdf. When
                        // the type is null or unknown to MimeTypeMap, the extension falls back to
                        // jpg.
                        String fileName = System.currentTimeMillis() + "." + (extension != null ? extension : "jpg");
                        Log.d("API_SEND", "Attaching File: " + fileName + " (Size: " + fileData.length + " bytes)");
                        params.put("files[]", new DataPart(fileName, fileData));
                    } else {
                        Log.e("API_SEND", "Failed to convert URI to Byte Array!");
                        // Fails the request, so the user is told it was not sent.
                        throw new IllegalStateException("Could not read " + fileUri);
                    }
                }
                return params;
            }
        };

        // Timeout settings
        multipartRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                30000,
                com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Log.d("API_SEND", "Adding request to Queue...");
        // The retry policy above gives each attempt 30,000 ms instead of Volley's 2,500 ms
        // default, and keeps the default retry count and backoff multiplier.
        queue.add(multipartRequest);
    }

    /**
     * Parses the thread returned by a send with the same field rules as loadChatMessages, reverses
     * it, and rebuilds the list on the UI thread. A missing field throws JSONException before the
     * list is touched, so the screen keeps showing the previous thread.
     */
    private void parseAndDisplayMessages(JSONArray messagesArray) {
        try {
            List<MessageResponse.MessageModel> messageList = new ArrayList<>();
            for (int i = 0; i < messagesArray.length(); i++) {
                JSONObject obj = messagesArray.getJSONObject(i);
                MessageResponse.MessageModel model = new MessageResponse.MessageModel();
                model.id = obj.getInt("id");
                model.message = obj.getString("message");
                model.type = obj.getString("type");
                model.time = obj.getString("time");
                model.message_read= obj.getString("message_read");

                JSONArray filesArray = obj.getJSONArray("files");
                List<MessageResponse.MessageModel.FileModel> fileList = new ArrayList<>();
                for (int j = 0; j < filesArray.length(); j++) {
                    JSONObject fobj = filesArray.getJSONObject(j);
                    MessageResponse.MessageModel.FileModel fileModel = new MessageResponse.MessageModel.FileModel();
                    fileModel.url = fobj.getString("url");
                    fileModel.file_type = fobj.getString("file_type");
                    fileList.add(fileModel);
                }
                model.files = fileList;
                messageList.add(model);
            }

            // After reversal the last array element comes first. For example, a response of [m3,
            // m2, m1] is shown top to bottom as m1, m2, m3.
            Collections.reverse(messageList); // Latest message niche aayega

            runOnUiThread(() -> {
                setupRecyclerView(messageList); // New list update karein
                if (!messageList.isEmpty()) {
                    // setupRecyclerView already jumps to the last index, and this repeats the move
                    // as an animated scroll to the newest message.
                    binding.chatRecyclerView.smoothScrollToPosition(messageList.size() - 1); // Auto scroll to bottom
                }
            });

        } catch (JSONException e) {
            Log.e("PARSE_ERROR", "Error parsing messages: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatcher threads, so no further requests are processed
        // after the screen closes.
        queue.stop();
    }

    /**
     * Reads an endpoint URL by key from the API_PREFS preferences file and returns an empty string
     * when the key is absent.
     */
    public String getApi(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

}
