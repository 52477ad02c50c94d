/*
 * Plain data holders for the chat thread. MessageActivity fills MessageModel and its FileModel
 * list field by field from the parsed JSON.
 */
package app.test.nav24.screen.message;

import java.util.List;

public class MessageResponse {
    public boolean success;
    public Data data;

    public static class Data {
        public List<MessageModel> messages;
    }

    public static class MessageModel {
        public int id;
        public String message;
        public String type,message_read;
        public String time;

        public List<FileModel> files;

        public static class FileModel {
            public String url;
            public String file_type;
        }
    }
}
