/*
 * Holds the in-memory data of a test server, built by load from a JSON seed that Gson parses into
 * Seed and that load then copies into maps keyed by id, with follows and likes turned into sets of
 * user ids. While copying, load moves the creation time of each recording listed in
 * recording_age_days that many days back from now, so its age stays the same whenever the server
 * starts. After everything is copied, recount resets and derives the follower, recording, play,
 * like, comment, reply, duet, gift and star counts and each user's level. It works from the
 * relations rather than the seeded numbers, which is why it must run last. The follow, block and
 * like sets are created on first access by followingOf, blocksOf and likers, so callers can add to
 * what they return. Task logs are matched by user, task and a date string, and taskLog with no
 * date looks up today's.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Stand-in for the app's API server: its in-memory data, seeded from seed.json. Field names are
 * the JSON names the app's models read; transient fields are kept here but never sent. Counts
 * (followers, likes, comments, gifts, recordings) are derived from the seed once and then kept up
 * to date by each request.
 */
public final class State {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() { return LocalDateTime.now().format(TIME); }

    public static class User {
        public int id;
        public String uid = "", fb_user_id, gg_user_id, full_name = "", email, address, city, country, language, region,
                phone, avatar, cover, birthday, bio, label;
        public int gender, level = 1, current_level_exps, next_level_exps = 100, diamonds, coins, stars, exps,
                recording_count, notification_count, following_count, follower_count, gift_count, play_count;
        public Double lat;
        @SerializedName("long") public Double lon;
        public String created_at = now(), updated_at = now();
    }

    public static class Song {
        public int id, record_count, duet_singer, duration;
        public String name = "", thumbnail = "", artist = "", youtube_id = "", created_at = now(), updated_at = now();
    }

    public static class Recording {
        public int id, user_id, song_id, duet_id, type, play_count, like_count, comment_count, share_count, gift_count,
                duet_count, star_count, privacy, pin, duration, effect, format, video_ratio, status = 1;
        public String name = "", message, slug = "", thumbnail = "", url = "", image_ids, share_url = "",
                effect_custom, url_video_resize, created_at = now(), updated_at = now();
        public boolean use_headphone;
    }

    public static class Segment { public String n; public float s, e; }

    public static class Duet {
        public int id, song_id, user_id, recording_id, join_count;
        public List<Segment> segments = new ArrayList<>();
        public String created_at = now(), updated_at = now();
    }

    public static class Comment {
        public int id, user_id, parent_id, quote_id, like_count, reply_count, content_id;
        public String message = "", content_type = "r", created_at = now(), updated_at = now();
    }

    public static class Gift {
        public int id, amount, type, exp;
        public String name = "", image = "", created_at = now(), updated_at = now();
    }

    /** A gift sent: user_id is the sender; stars = gift amount x quantity. */
    public static class Present {
        public int id, user_id, receiver_id, recording_id, gift_id, quantity, stars;
        public String created_at = now(), updated_at = now();
    }

    public static class Image {
        public int id, user_id;
        public String image = "", created_at = now(), updated_at = now();
    }

    public static class Task {
        public int id, type, goal = 1, coin, exp, diamond;
        public String name = "";
        public List<Integer> coins, exps, diamonds;
        public String created_at = now(), updated_at = now();
    }

    /** One user's progress on one task for one day: status 2 in progress, 0 goal met, 1 reward collected. */
    public static class TaskLog {
        public int id, user_id, status = 2, daily_task_id, count;
        public Integer day;
        public transient String date;
        public String created_at = now(), updated_at = now();
    }

    public static class Notification {
        public int id, user_id, sender_id, content_id, is_read;
        public Integer sub_content_id;
        public String type = "", message = "", created_at = now(), updated_at = now();
    }

    public static class Keyword {
        public int id, search_count;
        public String name = "", created_at = now(), updated_at = now();
    }

    public static class Explore { public int id, type, layout_type; public String name = ""; }

    public static class Background { public String key = "", value = ""; }

    public static class Device {
        public String unique_id;
        public Integer user_id;
        public Map<String, String> params = new LinkedHashMap<>();
        public String created_at = now(), updated_at = now();
    }

    public static class Like { public String type = "r"; public int id, user_id; }

    /** A user invited by sender_id to sing a duet with recording_id. */
    public static class Invite { public int recording_id, user_id, sender_id; public String created_at = now(); }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Song> songs = new LinkedHashMap<>();
    public final Map<Integer, Recording> recordings = new LinkedHashMap<>();
    public final Map<Integer, Duet> duets = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    public final Map<Integer, Present> presents = new LinkedHashMap<>();
    public final Map<Integer, Image> images = new LinkedHashMap<>();
    public final Map<Integer, Task> tasks = new LinkedHashMap<>();
    public final Map<Integer, TaskLog> taskLogs = new LinkedHashMap<>();
    public final Map<Integer, Notification> notifications = new LinkedHashMap<>();
    public final Map<Integer, Keyword> keywords = new LinkedHashMap<>();
    public final List<Explore> explores = new ArrayList<>();
    public final List<Invite> invites = new ArrayList<>();
    public final List<Background> backgrounds = new ArrayList<>();
    /** Registered devices by unique_id. */
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** access_token to user id. */
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** user id to the ids that user follows. */
    public final Map<Integer, Set<Integer>> following = new HashMap<>();
    /** user id to the ids that user blocks. */
    public final Map<Integer, Set<Integer>> blocks = new HashMap<>();
    /** "r:<recordingId>" or "c:<commentId>" to the ids of the users who like it. */
    public final Map<String, Set<Integer>> likes = new HashMap<>();
    /** Uploaded files by name, served at /files/<name>. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Diamond product id suffix to the diamonds it buys; the exchanged transaction ids. */
    public final Map<String, Integer> diamondProducts = new LinkedHashMap<>();
    public final Set<String> transactions = new HashSet<>();
    public int newUserCoins, newUserDiamonds;
    private int ids = 1000;

    static final class Seed {
        List<User> users = List.of(); List<Song> songs = List.of(); List<Recording> recordings = List.of();
        List<Duet> duets = List.of(); List<Comment> comments = List.of(); List<Gift> gifts = List.of();
        List<Present> presents = List.of(); List<Image> images = List.of(); List<Task> tasks = List.of();
        List<Explore> explores = List.of(); List<Background> backgrounds = List.of(); List<Keyword> keywords = List.of();
        List<int[]> follows = List.of(); List<Like> likes = List.of();
        Map<String, Integer> diamond_products = Map.of(), new_user = Map.of();
        /** recording id to its age in days: its created_at is set that long before the server starts. */
        Map<Integer, Integer> recording_age_days = Map.of();
    }

    static State load(String json) {
        Seed s = new Gson().fromJson(json, Seed.class);
        State st = new State();
        s.users.forEach(u -> st.users.put(u.id, u));
        s.songs.forEach(x -> st.songs.put(x.id, x));
        s.recordings.forEach(x -> {
            Integer age = s.recording_age_days.get(x.id);
            if (age != null) x.created_at = x.updated_at = LocalDateTime.now().minusDays(age).format(TIME);
            st.recordings.put(x.id, x);
        });
        s.duets.forEach(x -> st.duets.put(x.id, x));
        s.comments.forEach(x -> st.comments.put(x.id, x));
        s.gifts.forEach(x -> st.gifts.put(x.id, x));
        s.presents.forEach(x -> st.presents.put(x.id, x));
        s.images.forEach(x -> st.images.put(x.id, x));
        s.tasks.forEach(x -> st.tasks.put(x.id, x));
        s.keywords.forEach(x -> st.keywords.put(x.id, x));
        st.explores.addAll(s.explores);
        st.backgrounds.addAll(s.backgrounds);
        s.follows.forEach(f -> st.following.computeIfAbsent(f[0], k -> new HashSet<>()).add(f[1]));
        s.likes.forEach(l -> st.likes.computeIfAbsent(l.type + ":" + l.id, k -> new HashSet<>()).add(l.user_id));
        st.diamondProducts.putAll(s.diamond_products);
        st.newUserCoins = s.new_user.getOrDefault("coins", 0);
        st.newUserDiamonds = s.new_user.getOrDefault("diamonds", 0);
        st.recount();
        return st;
    }

    /** Derives every kept count from the seeded relations. */
    private void recount() {
        users.values().forEach(u -> { u.follower_count = 0; u.recording_count = 0; u.gift_count = 0; u.stars = 0; u.play_count = 0; });
        following.forEach((a, set) -> {
            users.get(a).following_count = set.size();
            set.forEach(b -> users.get(b).follower_count++);
        });
        songs.values().forEach(s -> s.record_count = 0);
        duets.values().forEach(d -> d.join_count = 0);
        for (Recording r : recordings.values()) {
            r.like_count = likes.getOrDefault("r:" + r.id, Set.of()).size();
            r.comment_count = 0; r.gift_count = 0; r.star_count = 0; r.duet_count = 0;
            users.get(r.user_id).recording_count++;
            users.get(r.user_id).play_count += r.play_count;
            if (songs.containsKey(r.song_id)) songs.get(r.song_id).record_count++;
        }
        for (Recording r : recordings.values()) {
            Duet d = duets.get(r.duet_id);
            if (r.type == 2 && d != null) {
                d.join_count++;
                if (recordings.containsKey(d.recording_id)) recordings.get(d.recording_id).duet_count++;
            }
        }
        for (Comment c : comments.values()) {
            c.like_count = likes.getOrDefault("c:" + c.id, Set.of()).size();
            if (c.content_type.equals("r") && recordings.containsKey(c.content_id)) recordings.get(c.content_id).comment_count++;
            if (comments.containsKey(c.parent_id)) comments.get(c.parent_id).reply_count++;
        }
        for (Present p : presents.values()) {
            Recording r = recordings.get(p.recording_id);
            r.gift_count += p.quantity; r.star_count += p.stars;
            users.get(p.receiver_id).gift_count += p.quantity;
            users.get(p.receiver_id).stars += p.stars;
        }
        users.values().forEach(State::level);
    }

    /** Every 100 exps is a level; the app reads the exps at which this level and the next one start. */
    static void level(User u) {
        u.level = u.exps / 100 + 1; u.current_level_exps = (u.level - 1) * 100; u.next_level_exps = u.level * 100;
    }

    int nextId() { return ++ids; }

    /** Signs a user in without a provider, for tests: a fresh token naming that user. */
    public String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public Set<Integer> followingOf(int userId) { return following.computeIfAbsent(userId, k -> new HashSet<>()); }

    public Set<Integer> blocksOf(int userId) { return blocks.computeIfAbsent(userId, k -> new HashSet<>()); }

    public Set<Integer> likers(String type, int id) { return likes.computeIfAbsent(type + ":" + id, k -> new HashSet<>()); }

    /** Today's log of a task for a user, or null. */
    public TaskLog taskLog(int userId, int taskId) { return taskLog(userId, taskId, LocalDate.now().toString()); }

    TaskLog taskLog(int userId, int taskId, String date) {
        for (TaskLog l : taskLogs.values())
            if (l.user_id == userId && l.daily_task_id == taskId && date.equals(l.date)) return l;
        return null;
    }
}
