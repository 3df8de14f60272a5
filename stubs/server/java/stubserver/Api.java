package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.State.*;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.StubServer.Upload;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's API server: the endpoints of KaraokeApi, the keyword-suggestion URL and
 * the stream look-up of the YouTube-extractor stand-in, each doing its work on {@link State}.
 * Envelopes: item {"data": T}, list {"data": [T]} paged by page (from 1) at 15 a page, or
 * per_page; refusals {status, message}. Private recordings (privacy 1) are seen by their owner
 * only. Rankings order by star_count (gift amount x quantity received), then play_count.
 */
final class Api {
    interface Handler { Object run(Req r, Matcher m); }

    record Route(String method, Pattern path, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final State st;

    Api(State st) { this.st = st; routes(); }

    Object handle(Req r) {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (rt.method.equals(r.method)) return rt.handler.run(r, m);
        }
        throw new Fail(pathKnown ? 405 : 404, pathKnown ? "Method not allowed." : "Not found.");
    }

    private void on(String method, String path, Handler h) { routes.add(new Route(method, Pattern.compile(path), h)); }

    private void routes() {
        // Session and users
        on("POST", "/v1/auth/device", (r, m) -> {
            Device d = st.devices.computeIfAbsent(r.need("unique_id"), k -> { Device n = new Device(); n.unique_id = k; return n; });
            d.params.putAll(r.q);
            if (r.viewer != null) d.user_id = r.viewer.id;
            d.updated_at = State.now();
            return item(d);
        });
        on("POST", "/v1/auth/google/login", (r, m) -> login(r, true));
        on("POST", "/v1/auth/facebook/login", (r, m) -> login(r, false));
        on("GET", "/v1/users/suggestion", (r, m) -> page(r, st.users.values().stream()
                .filter(u -> r.viewer == null || u.id != r.viewer.id && !st.followingOf(r.viewer.id).contains(u.id)
                        && !st.blocksOf(r.viewer.id).contains(u.id))
                .sorted(Comparator.comparingInt((User u) -> -u.follower_count)), u -> user(u, r)));
        on("GET", "/v1/users/search", (r, m) -> page(r, st.users.values().stream()
                .filter(u -> has(u.full_name, r.s("q")) || Objects.equals(u.uid, r.s("q"))), u -> user(u, r)));
        on("GET", "/v1/users/(\\d+)", (r, m) -> item(user(found(st.users.get(id(m))), r)));
        on("POST", "/v1/users/(\\d+)", (r, m) -> {
            User u = found(st.users.get(id(m)));
            if (r.user().id != u.id) throw new Fail(403, "You can only edit your own profile.");
            for (String f : List.of("full_name", "email", "address", "city", "country", "language", "region", "phone",
                    "avatar", "cover", "birthday", "bio"))
                if (r.s(f) != null) set(u, f, r.s(f));
            if (r.iOrNull("gender") != null) u.gender = r.iOrNull("gender");
            if (r.d("lat") != null) u.lat = r.d("lat");
            if (r.d("long") != null) u.lon = r.d("long");
            u.updated_at = State.now();
            return item(user(u, r));
        });
        on("POST", "/v1/follows", (r, m) -> {
            User me = r.user(), other = found(st.users.get(r.needI("user_id")));
            boolean on = onOff(r);
            if (other.id == me.id) throw new Fail(400, "You cannot follow yourself.");
            follow(me, other, on);
            return item(Map.of("follow_status", on, "follower_count", other.follower_count));
        });
        on("GET", "/v1/follows/following", (r, m) -> {
            int who = found(st.users.get(userParam(r, "follower_id"))).id;
            return page(r, st.followingOf(who).stream().sorted().map(st.users::get).filter(Objects::nonNull), u -> user(u, r));
        });
        on("GET", "/v1/follows/followers", (r, m) -> {
            int who = found(st.users.get(userParam(r, "user_id"))).id;
            return page(r, st.users.values().stream().filter(u -> st.followingOf(u.id).contains(who)), u -> user(u, r));
        });
        on("POST", "/v1/blocks", (r, m) -> {
            User me = r.user(), other = found(st.users.get(r.needI("blocked_id")));
            boolean on = onOff(r);
            if (other.id == me.id) throw new Fail(400, "You cannot block yourself.");
            if (on) { st.blocksOf(me.id).add(other.id); follow(me, other, false); follow(other, me, false); }
            else st.blocksOf(me.id).remove(other.id);
            return item(Map.of("block_status", on));
        });
        on("GET", "/v1/blocks", (r, m) -> page(r, st.blocksOf(r.user().id).stream().sorted().map(st.users::get)
                .filter(Objects::nonNull), u -> user(u, r)));

        // Songs, keywords, suggestions, media links
        on("GET", "/v1/songs", (r, m) -> {
            Stream<Song> s = st.songs.values().stream();
            switch (Objects.requireNonNullElse(r.s("type"), "recommend")) {
                case "duet" -> s = s.filter(x -> x.duet_singer == 0);
                case "hot" -> s = s.sorted(Comparator.comparingInt((Song x) -> -x.record_count));
                case "trending" -> s = s.sorted(Comparator.comparingInt((Song x) -> -recentPlays(x.id)));
                default -> { }
            }
            return page(r, s, Api::tree);
        });
        on("GET", "/v1/songs/getLink", (r, m) -> {
            songByVideo(r.need("youtube_id"));
            return Map.of("status", 200, "link", r.base + "/media/sample.m4a");
        });
        on("GET", "/youtube/stream", (r, m) -> {
            Song song = songByVideo(r.need("id"));
            // Every video that matches a song gets the same sample audio file, with the song's
            // stored duration as its length. YouTube would instead give each video its own stream.
            return Map.of("url", r.base + "/media/sample.m4a", "duration", song.duration);
        });
        on("GET", "/v1/songs/search", (r, m) -> page(r, st.songs.values().stream().filter(x -> has(x.name, r.s("name"))), Api::tree));
        on("GET", "/v1/songs/(\\d+)", (r, m) -> item(found(st.songs.get(id(m)))));
        on("GET", "/v1/keywords", (r, m) -> {
            String[] by = Objects.requireNonNullElse(r.s("orderBy"), "search_count DESC").trim().split("\\s+");
            Comparator<Keyword> c = switch (by[0]) {
                case "name" -> Comparator.comparing((Keyword k) -> k.name.toLowerCase(Locale.ROOT));
                case "created_at", "updated_at" -> Comparator.comparing((Keyword k) -> by[0].equals("created_at") ? k.created_at : k.updated_at);
                case "id" -> Comparator.comparingInt((Keyword k) -> k.id);
                default -> Comparator.comparingInt((Keyword k) -> k.search_count);
            };
            return page(r, st.keywords.values().stream().sorted(by.length > 1 && by[1].equalsIgnoreCase("desc") ? c.reversed() : c), Api::tree);
        });
        on("POST", "/v1/keywords", (r, m) -> {
            String name = r.need("name").trim();
            Keyword k = st.keywords.values().stream().filter(x -> x.name.equalsIgnoreCase(name)).findFirst().orElseGet(() -> {
                Keyword n = new Keyword(); n.id = st.nextId(); n.name = name; st.keywords.put(n.id, n); return n;
            });
            k.search_count++; k.updated_at = State.now();
            return item(k);
        });
        on("GET", "/complete/search", (r, m) -> {
            String q = Objects.requireNonNullElse(r.q.get("q"), ""), term = q.replaceFirst("(?i)^karaoke\\s*", "").trim();
            JsonArray found = new JsonArray();
            Stream.concat(st.songs.values().stream().map(s -> s.name), st.keywords.values().stream().map(k -> k.name))
                    .filter(n -> term.isEmpty() || has(n, term)).distinct().limit(10).forEach(found::add);
            JsonArray a = new JsonArray();
            a.add(q);
            a.add(found);
            return a;
        });

        // Recordings and feeds
        on("GET", "/v1/explores", (r, m) -> list(st.explores.stream().map(Api::tree)));
        on("GET", "/v1/explores/recordings", (r, m) -> {
            Stream<Recording> s = visible(r);
            s = switch (r.i("type", 1)) {
                case 1 -> s.sorted(desc(x -> x.like_count + x.comment_count + x.share_count + x.gift_count)); // trending
                case 2 -> r.viewer == null ? Stream.empty() : s.filter(x -> st.followingOf(r.viewer.id).contains(x.user_id)).sorted(NEWEST);
                case 3 -> s.sorted(NEWEST);
                case 4 -> s.sorted(desc(x -> x.play_count)); // popular
                case 5 -> nearby(r, s);
                default -> s;
            };
            return page(r, s, x -> rec(x, r, true));
        });
        on("GET", "/v1/recordings", (r, m) -> {
            Integer uid = r.iOrNull("user_id"), type = r.iOrNull("type");
            // Without a user id a signed-in caller gets its own recordings (its profile's pages).
            if (uid == null && r.viewer != null) uid = r.viewer.id;
            Integer owner = uid;
            return page(r, visible(r).filter(x -> (owner == null || x.user_id == owner) && (type == null || type > 2 || type < 0 || x.type == type))
                    .sorted(Comparator.comparingInt((Recording x) -> x.pin).thenComparing(NEWEST.reversed()).reversed()), x -> rec(x, r, true));
        });
        on("GET", "/v1/recordings/following", (r, m) -> {
            Set<Integer> f = st.followingOf(r.user().id);
            return page(r, visible(r).filter(x -> f.contains(x.user_id)).sorted(NEWEST), x -> rec(x, r, true));
        });
        on("GET", "/v1/recordings/nearby", (r, m) -> page(r, nearby(r, visible(r)), x -> rec(x, r, true)));
        on("GET", "/v1/recordings/background", (r, m) -> list(st.backgrounds.stream().map(Api::tree)));
        on("GET", "/v1/recordings/detail/(\\d+)", (r, m) -> item(rec(seen(id(m), r), r, true)));
        on("GET", "/v1/recordings/ranking/(\\d+)", (r, m) -> {
            int song = found(st.songs.get(id(m))).id;
            boolean monthly = "monthly".equals(r.s("type"));
            return page(r, visible(r).filter(x -> x.song_id == song && (!monthly || recent(x)))
                    .sorted(Comparator.<Recording>comparingInt(x -> x.star_count).thenComparingInt(x -> x.play_count)
                            .thenComparingInt(x -> -x.id).reversed()), x -> rec(x, r, true));
        });
        on("GET", "/v1/recordings/duet/(\\d+)", (r, m) -> {
            int duet = found(st.duets.get(id(m))).id;
            Integer uid = r.iOrNull("user_id");
            return page(r, visible(r).filter(x -> x.type == 2 && x.duet_id == duet && (uid == null || x.user_id == uid)).sorted(NEWEST),
                    x -> rec(x, r, true));
        });
        on("GET", "/v1/recordings/singDuetJoin/(\\d+)", (r, m) -> {
            Recording x = seen(id(m), r);
            if (x.type != 1 || !st.duets.containsKey(x.duet_id)) throw new Fail(404, "This recording is not an open duet.");
            return item(rec(x, r, true));
        });
        on("POST", "/v1/recordings/sendInviteDuet", (r, m) -> {
            User me = r.user();
            Recording x = own(found(st.recordings.get(r.needI("recording_id"))), me);
            if (x.privacy == 1) throw new Fail(400, "A private recording cannot be shared for a duet.");
            List<Integer> invited = new ArrayList<>();
            for (String s : r.need("user_ids").split(",")) {
                User u = s.isBlank() ? null : st.users.get(Integer.valueOf(s.trim()));
                if (u == null || u.id == me.id) continue;
                Invite i = new Invite();
                i.recording_id = x.id; i.user_id = u.id; i.sender_id = me.id;
                st.invites.add(i);
                notify(u.id, me, "duet_send_invite", "invited you to sing a duet", x.id, x.duet_id);
                invited.add(u.id);
            }
            return item(Map.of("recording_id", x.id, "user_ids", invited));
        });
        on("POST", "/v1/recordings/pin", (r, m) -> {
            Recording x = own(found(st.recordings.get(r.needI("id"))), r.user());
            x.pin = r.needI("status") == 1 ? 1 : 0;
            return Map.of("status", 200, "message", x.pin == 1 ? "Pinned." : "Unpinned.");
        });
        on("POST", "/v1/recordings", (r, m) -> createRecording(r));
        on("PUT", "/v1/recordings/(\\d+)", (r, m) -> {
            Recording x = seen(id(m), r);
            if (r.s("play_count") != null) { x.play_count++; st.users.get(x.user_id).play_count++; }
            if (r.s("privacy") != null || r.s("name") != null || r.s("message") != null) {
                own(x, r.user());
                if (r.iOrNull("privacy") != null) x.privacy = r.iOrNull("privacy") == 1 ? 1 : 0;
                if (r.s("name") != null) x.name = r.s("name");
                if (r.s("message") != null) x.message = r.s("message");
                x.updated_at = State.now();
            }
            return item(rec(x, r, true));
        });
        on("DELETE", "/v1/recordings/(\\d+)", (r, m) -> {
            Recording x = own(found(st.recordings.get(id(m))), r.user());
            st.recordings.remove(x.id);
            st.users.get(x.user_id).recording_count--;
            if (st.songs.containsKey(x.song_id)) st.songs.get(x.song_id).record_count--;
            Duet d = st.duets.get(x.duet_id);
            if (x.type == 2 && d != null) {
                d.join_count--;
                if (st.recordings.containsKey(d.recording_id)) st.recordings.get(d.recording_id).duet_count--;
            }
            st.comments.values().removeIf(c -> c.content_type.equals("r") && c.content_id == x.id);
            return done("Deleted.");
        });
        on("POST", "/v1/shares", (r, m) -> {
            Recording x = seen(r.needI("shareable_id"), r);
            x.share_count++;
            return item(Map.of("share_count", x.share_count));
        });
        on("GET", "/v1/duets/recordings", (r, m) -> {
            Integer song = r.iOrNull("song_id"), uid = r.iOrNull("user_id");
            Stream<Recording> s = visible(r).filter(x -> x.type == 1 && st.duets.containsKey(x.duet_id)
                    && (song == null || x.song_id == song) && (uid == null || x.user_id == uid));
            // type 1 is the top tab (most joined), else the newest first
            return page(r, "1".equals(r.s("type")) ? s.sorted(desc(x -> x.duet_count)) : s.sorted(NEWEST), x -> rec(x, r, true));
        });
        on("POST", "/v1/duets/(\\d+)", (r, m) -> {
            User me = r.user();
            Duet d = new Duet();
            d.song_id = found(st.songs.get(id(m))).id;
            JsonElement seg = r.body.has("segments") ? r.body.get("segments") : null;
            if (seg == null && r.s("segments") != null) seg = new com.google.gson.JsonPrimitive(r.s("segments"));
            if (seg == null) throw new Fail(400, "The segments field is required.");
            try {
                if (seg.isJsonPrimitive()) seg = JsonParser.parseString(seg.getAsString());
                d.segments = new ArrayList<>(List.of(StubServer.GSON.fromJson(seg, Segment[].class)));
            } catch (RuntimeException e) { throw new Fail(400, "The segments must be a JSON array."); }
            d.id = st.nextId(); d.user_id = me.id;
            st.duets.put(d.id, d);
            return item(duet(d, r));
        });
        on("POST", "/v1/likes", (r, m) -> {
            User me = r.user();
            int id = r.needI("likeable_id");
            boolean on = onOff(r);
            String type = Objects.requireNonNullElse(r.s("likeable_type"), "r");
            int count;
            if (type.equals("c")) {
                Comment c = found(st.comments.get(id));
                if (on ? st.likers("c", id).add(me.id) : st.likers("c", id).remove(me.id)) {
                    c.like_count += on ? 1 : -1;
                    if (on) notify(c.user_id, me, "like_comment", "liked your comment", c.id, c.content_id);
                }
                count = c.like_count;
            } else if (type.equals("r")) {
                Recording x = seen(id, r);
                if (on ? st.likers("r", id).add(me.id) : st.likers("r", id).remove(me.id)) {
                    x.like_count += on ? 1 : -1;
                    if (on) { notify(x.user_id, me, "like", "liked your recording", x.id, null); logTask(me, 3); }
                }
                count = x.like_count;
            } else throw new Fail(400, "The selected likeable type is invalid.");
            return item(Map.of("like_status", on, "like_count", count));
        });

        // Comments
        on("GET", "/v1/comments", (r, m) -> {
            String type = contentType(r);
            int id = r.needI("commentable_id");
            return page(r, st.comments.values().stream().filter(c -> c.content_id == id && c.content_type.equals(type))
                    .sorted(Comparator.comparingInt((Comment c) -> -c.id)), c -> comment(c, r));
        });
        on("POST", "/v1/comments", (r, m) -> {
            User me = r.user();
            Comment c = new Comment();
            c.content_type = contentType(r);
            c.content_id = r.needI("commentable_id");
            c.message = r.need("message");
            Recording x = c.content_type.equals("r") ? seen(c.content_id, r) : null;
            if (x == null) found(st.comments.get(c.content_id));
            // The app sends 0 for "no parent" and "no quoted user".
            Integer pid = r.iOrNull("parent_id"), qid = r.iOrNull("quote_id");
            Comment parent = pid == null || pid == 0 ? null : found(st.comments.get(pid));
            if (qid != null && qid != 0) c.quote_id = found(st.users.get(qid)).id;
            c.id = st.nextId(); c.user_id = me.id;
            st.comments.put(c.id, c);
            if (x != null) { x.comment_count++; notify(x.user_id, me, "comment", "commented: " + c.message, x.id, c.id); }
            if (parent != null) {
                c.parent_id = parent.id;
                parent.reply_count++;
                if (x == null || parent.user_id != x.user_id) notify(parent.user_id, me, "comment", "replied: " + c.message, c.content_id, c.id);
            }
            logTask(me, 4);
            return item(comment(c, r));
        });
        on("DELETE", "/v1/comments/(\\d+)", (r, m) -> {
            Comment c = found(st.comments.get(id(m)));
            if (c.user_id != r.user().id) throw new Fail(403, "Only its author can delete a comment.");
            st.comments.remove(c.id);
            if (c.content_type.equals("r") && st.recordings.containsKey(c.content_id)) st.recordings.get(c.content_id).comment_count--;
            if (st.comments.containsKey(c.parent_id)) st.comments.get(c.parent_id).reply_count--;
            return done("Deleted.");
        });

        // Images
        on("POST", "/v1/images/add", (r, m) -> {
            User me = r.user();
            Upload u = r.files.containsKey("image") ? r.files.get("image") : r.files.values().stream().findFirst().orElse(null);
            if (u == null) throw new Fail(400, "The image field is required.");
            Image i = new Image();
            i.id = st.nextId(); i.user_id = me.id; i.image = store(r, u);
            st.images.put(i.id, i);
            return item(i);
        });
        on("GET", "/v1/images/list", (r, m) -> {
            int who = userParam(r, "user_id");
            return page(r, st.images.values().stream().filter(i -> i.user_id == who).sorted(Comparator.comparingInt((Image i) -> -i.id)), Api::tree);
        });
        on("POST", "/v1/images/deletes", (r, m) -> {
            User me = r.user();
            List<Integer> ids = new ArrayList<>();
            for (String k : List.of("ids", "image_ids", "id")) {
                JsonElement e = r.body.get(k);
                if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> ids.add(x.getAsInt()));
                else if (r.s(k) != null) for (String s : r.s(k).split(",")) if (!s.isBlank()) ids.add((int) Double.parseDouble(s.trim()));
            }
            if (ids.isEmpty()) throw new Fail(400, "The ids field is required.");
            for (int id : ids) if (found(st.images.get(id)).user_id != me.id) throw new Fail(403, "Only its owner can delete an image.");
            ids.forEach(st.images::remove);
            return item(Map.of("ids", ids));
        });

        // Gifts
        on("GET", "/v1/gifts", (r, m) -> list(st.gifts.values().stream().map(Api::tree)));
        on("GET", "/v1/gifts/user", (r, m) -> {
            int who = userParam(r, "receiver_id");
            return page(r, st.presents.values().stream().filter(p -> p.receiver_id == who).sorted(Comparator.comparingInt((Present p) -> -p.id)),
                    p -> present(p, r));
        });
        on("GET", "/v1/gifts/recording/top", (r, m) -> top(r, found(st.recordings.get(r.needI("recording_id"))).id, true));
        // The app's only caller (the player's gift-senders list) passes the recording's id as receiver_id.
        on("GET", "/v1/gifts/receiver/top", (r, m) -> top(r, found(st.recordings.get(r.needI("receiver_id"))).id, true));
        on("POST", "/v1/gifts/present", (r, m) -> sendGift(r));

        // Daily tasks and wallet
        on("GET", "/v1/daily-task", (r, m) -> {
            if (r.viewer != null) logTask(r.viewer, 1); // the day's check-in
            return list(st.tasks.values().stream().map(t -> task(t, r)));
        });
        on("POST", "/v1/daily-task/addLog", (r, m) -> item(found(logTask(r.user(), r.needI("type")))));
        on("POST", "/v1/daily-task/collect-reward", (r, m) -> {
            User me = r.user();
            Task t = found(st.tasks.get(r.needI("daily_task_id")));
            TaskLog l = st.taskLog(me.id, t.id);
            if (l == null || l.status == 2) throw new Fail(400, "The task is not finished yet.");
            if (l.status == 1) throw new Fail(400, "The reward was already collected.");
            l.status = 1; l.updated_at = State.now();
            int day = l.day == null ? 0 : l.day - 1;
            int coins = pick(t.coins, day, t.coin), exps = pick(t.exps, day, t.exp), diamonds = pick(t.diamonds, day, t.diamond);
            me.coins += coins; me.exps += exps; me.diamonds += diamonds;
            State.level(me);
            return new Reply(201, Map.of("status", 201, "coins", coins, "exps", exps, "diamonds", diamonds));
        });
        on("POST", "/v1/diamonds/apple/exchange", (r, m) -> {
            User me = r.user();
            String product = r.need("product_id"), tx = r.need("transaction_id");
            Integer amount = st.diamondProducts.entrySet().stream().filter(e -> product.endsWith(e.getKey()))
                    .map(Map.Entry::getValue).findFirst().orElseThrow(() -> new Fail(400, "Unknown product."));
            if (!st.transactions.add(tx)) throw new Fail(400, "This transaction was already exchanged.");
            me.diamonds += amount;
            return new Reply(201, Map.of("status", 201, "amount", amount));
        });

        // Notifications
        on("GET", "/v1/notifications", (r, m) -> {
            int me = r.user().id;
            return page(r, st.notifications.values().stream().filter(n -> n.user_id == me)
                    .sorted(Comparator.comparingInt((Notification n) -> -n.id)), n -> notification(n, r));
        });
        on("POST", "/v1/notifications/markAsRead/(\\d+)", (r, m) -> {
            Notification n = mine(st.notifications.get(id(m)), r);
            n.is_read = 1; n.updated_at = State.now();
            return item(notification(n, r));
        });
        on("DELETE", "/v1/notifications/(\\d+)", (r, m) -> {
            st.notifications.remove(mine(st.notifications.get(id(m)), r).id);
            return done("Deleted.");
        });
    }

    // The work behind the larger endpoints

    private Object login(Req r, boolean google) {
        String ext = r.need(google ? "gg_user_id" : "fb_user_id");
        User u = st.users.values().stream().filter(x -> ext.equals(google ? x.gg_user_id : x.fb_user_id)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.id = st.nextId(); u.uid = String.valueOf(100000 + u.id);
            if (google) u.gg_user_id = ext; else u.fb_user_id = ext;
            u.full_name = Objects.requireNonNullElse(r.s("full_name"), "Singer " + u.id);
            u.email = r.s("email"); u.avatar = r.s("avatar");
            u.coins = st.newUserCoins; u.diamonds = st.newUserDiamonds;
            st.users.put(u.id, u);
        }
        String token = st.issueToken(u.id);
        if (r.s("unique_id") != null && st.devices.containsKey(r.s("unique_id"))) st.devices.get(r.s("unique_id")).user_id = u.id;
        r.viewer = u;
        JsonObject o = user(u, r);
        o.addProperty("access_token", token);
        return item(o);
    }

    private Object createRecording(Req r) {
        User me = r.user();
        Upload audio = r.files.get("audio");
        if (audio == null) throw new Fail(400, "The audio field is required.");
        Song song = found(st.songs.get(r.needI("song_id")));
        Recording x = new Recording();
        x.type = r.i("type", 0);
        Duet d = x.type == 0 ? null : found(st.duets.get(r.needI("duet_id")));
        if (x.type == 1 && (d.user_id != me.id || d.recording_id != 0)) throw new Fail(400, "This duet belongs to another recording.");
        x.id = st.nextId(); x.user_id = me.id; x.song_id = song.id; x.duet_id = d == null ? 0 : d.id;
        x.name = Objects.requireNonNullElse(r.s("name"), song.name);
        x.message = r.s("message");
        x.privacy = r.i("privacy", 0) == 1 ? 1 : 0;
        x.effect = r.i("effect", 0); x.format = r.i("format", 0); x.video_ratio = r.i("video_ratio", 0); x.duration = r.i("duration", 0);
        x.use_headphone = "true".equals(r.s("use_headphone")) || "1".equals(r.s("use_headphone"));
        x.image_ids = r.s("image_ids");
        x.url = store(r, audio);
        if (r.files.containsKey("video_resize")) x.url_video_resize = store(r, r.files.get("video_resize"));
        String thumb = r.s("thumbnail_url");
        x.thumbnail = r.files.containsKey("thumbnail") ? store(r, r.files.get("thumbnail"))
                : thumb != null && thumb.startsWith("http") ? thumb : song.thumbnail;
        x.slug = x.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "-" + x.id;
        x.share_url = "{base}/r/" + x.slug + "?ref=share";
        st.recordings.put(x.id, x);
        me.recording_count++; song.record_count++;
        if (x.type == 1) d.recording_id = x.id;
        if (x.type == 2) {
            d.join_count++;
            Recording host = st.recordings.get(d.recording_id);
            if (host != null) host.duet_count++;
            notify(d.user_id, me, "duet_joined", "joined your duet", x.id, d.recording_id);
        }
        logTask(me, 2);
        return item(rec(x, r, true));
    }

    private Object sendGift(Req r) {
        User me = r.user();
        Recording x = seen(r.needI("recording_id"), r);
        Gift g = found(st.gifts.get(r.needI("gift_id")));
        int quantity = r.i("quantity", 1), cost = g.amount * quantity;
        if (quantity < 1) throw new Fail(400, "The quantity must be at least 1.");
        if (g.type == 1) {
            if (me.diamonds < cost) throw new Fail(400, "Not enough diamonds to send this gift.");
            me.diamonds -= cost;
        } else {
            if (me.coins < cost) throw new Fail(400, "Not enough coins to send this gift.");
            me.coins -= cost;
        }
        me.exps += g.exp * quantity;
        State.level(me);
        User to = st.users.get(x.user_id);
        Present p = new Present();
        p.id = st.nextId(); p.user_id = me.id; p.receiver_id = to.id; p.recording_id = x.id; p.gift_id = g.id;
        p.quantity = quantity; p.stars = cost;
        st.presents.put(p.id, p);
        x.gift_count += quantity; x.star_count += cost;
        to.gift_count += quantity; to.stars += cost;
        notify(to.id, me, "receive_gift", "sent you " + quantity + " x " + g.name, x.id, p.id);
        logTask(me, 5);
        JsonObject o = item(present(p, r));
        o.addProperty("status", 200);
        return o;
    }

    /** Senders ranked by the stars they gave to a recording or a receiver. */
    private Object top(Req r, int id, boolean byRecording) {
        Map<Integer, List<Present>> bySender = st.presents.values().stream()
                .filter(p -> byRecording ? p.recording_id == id : p.receiver_id == id)
                .collect(Collectors.groupingBy(p -> p.user_id, LinkedHashMap::new, Collectors.toList()));
        return page(r, bySender.values().stream().map(ps -> {
            Present last = ps.get(ps.size() - 1), sum = new Present();
            sum.id = last.id; sum.user_id = last.user_id; sum.receiver_id = last.receiver_id; sum.recording_id = last.recording_id;
            sum.gift_id = last.gift_id; sum.created_at = last.created_at; sum.updated_at = last.updated_at;
            ps.forEach(p -> { sum.quantity += p.quantity; sum.stars += p.stars; });
            return sum;
        }).sorted(Comparator.comparingInt((Present p) -> -p.stars)), p -> present(p, r));
    }

    /** Counts one action of a task type for today; status 0 once the goal is met. The check-in (type 1) numbers its day. */
    private TaskLog logTask(User u, int type) {
        Task t = st.tasks.values().stream().filter(x -> x.type == type).findFirst().orElse(null);
        if (t == null) return null;
        TaskLog l = st.taskLog(u.id, t.id);
        if (l == null) {
            l = new TaskLog();
            l.id = st.nextId(); l.user_id = u.id; l.daily_task_id = t.id; l.date = LocalDate.now().toString();
            if (type == 1) {
                TaskLog prev = st.taskLog(u.id, t.id, LocalDate.now().minusDays(1).toString());
                l.day = prev == null || prev.day == null ? 1 : prev.day % 28 + 1;
            }
            st.taskLogs.put(l.id, l);
        }
        if (l.status == 2 && l.count < t.goal && ++l.count >= t.goal) l.status = 0;
        l.updated_at = State.now();
        return l;
    }

    private void follow(User me, User other, boolean on) {
        if (on ? st.followingOf(me.id).add(other.id) : st.followingOf(me.id).remove(other.id)) {
            me.following_count += on ? 1 : -1;
            other.follower_count += on ? 1 : -1;
            if (on) notify(other.id, me, "user_following", "started following you", me.id, null);
        }
    }

    private void notify(int to, User from, String type, String message, int contentId, Integer subContentId) {
        if (to == from.id || !st.users.containsKey(to)) return;
        Notification n = new Notification();
        n.id = st.nextId(); n.user_id = to; n.sender_id = from.id; n.type = type; n.message = message;
        n.content_id = contentId; n.sub_content_id = subContentId;
        st.notifications.put(n.id, n);
    }

    private String store(Req r, Upload u) {
        String name = st.nextId() + "-" + u.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        st.files.put(name, u.data());
        return r.base + "/files/" + name;
    }

    // Rendering: the stored fields plus what depends on the viewer or on other records

    private JsonObject user(User u, Req r) {
        u.notification_count = (int) st.notifications.values().stream().filter(n -> n.user_id == u.id && n.is_read == 0).count();
        JsonObject o = tree(u);
        o.addProperty("follow_status", r.viewer != null && st.followingOf(r.viewer.id).contains(u.id));
        Double[] from = origin(r);
        if (from != null && u.lat != null && u.lon != null) o.addProperty("distance", km(from[0], from[1], u.lat, u.lon));
        return o;
    }

    private JsonObject rec(Recording x, Req r, boolean withDuet) {
        JsonObject o = tree(x);
        o.addProperty("like_status", r.viewer != null && st.likers("r", x.id).contains(r.viewer.id));
        if (st.users.containsKey(x.user_id)) o.add("user", user(st.users.get(x.user_id), r));
        if (st.songs.containsKey(x.song_id)) o.add("song", tree(st.songs.get(x.song_id)));
        if (withDuet && st.duets.containsKey(x.duet_id)) o.add("duet", duet(st.duets.get(x.duet_id), r));
        JsonArray images = new JsonArray();
        if (x.image_ids != null)
            for (String s : x.image_ids.split(","))
                if (s.trim().matches("\\d+") && st.images.containsKey(Integer.valueOf(s.trim()))) images.add(tree(st.images.get(Integer.valueOf(s.trim()))));
        o.add("images", images);
        return o;
    }

    private JsonObject duet(Duet d, Req r) {
        JsonObject o = tree(d);
        if (st.users.containsKey(d.user_id)) o.add("user", user(st.users.get(d.user_id), r));
        if (st.recordings.containsKey(d.recording_id)) o.add("recording", rec(st.recordings.get(d.recording_id), r, false));
        return o;
    }

    private JsonObject comment(Comment c, Req r) {
        JsonObject o = tree(c);
        o.addProperty("like_status", r.viewer != null && st.likers("c", c.id).contains(r.viewer.id));
        if (st.users.containsKey(c.user_id)) o.add("user", user(st.users.get(c.user_id), r));
        if (st.users.containsKey(c.quote_id)) o.add("quote", user(st.users.get(c.quote_id), r));
        return o;
    }

    private JsonObject present(Present p, Req r) {
        JsonObject o = tree(p);
        if (st.users.containsKey(p.user_id)) o.add("user", user(st.users.get(p.user_id), r));
        if (st.gifts.containsKey(p.gift_id)) o.add("gift", tree(st.gifts.get(p.gift_id)));
        return o;
    }

    private JsonObject notification(Notification n, Req r) {
        JsonObject o = tree(n);
        if (st.users.containsKey(n.sender_id)) o.add("sender", user(st.users.get(n.sender_id), r));
        return o;
    }

    private JsonObject task(Task t, Req r) {
        JsonObject o = tree(t);
        TaskLog l = r.viewer == null ? null : st.taskLog(r.viewer.id, t.id);
        if (l != null) o.add("log", tree(l));
        o.addProperty("finished_count", l == null ? 0 : l.count);
        return o;
    }

    // Small helpers

    private static final Comparator<Recording> NEWEST =
            Comparator.<Recording, String>comparing(x -> x.created_at).thenComparingInt(x -> x.id).reversed();

    private static Comparator<Recording> desc(ToIntFunction<Recording> f) {
        return Comparator.<Recording>comparingInt(f).thenComparingInt(x -> x.id).reversed();
    }

    static JsonObject tree(Object x) { return StubServer.GSON.toJsonTree(x).getAsJsonObject(); }

    static JsonObject item(Object x) {
        JsonObject o = new JsonObject();
        o.add("data", x instanceof JsonElement e ? e : StubServer.GSON.toJsonTree(x));
        return o;
    }

    static JsonObject list(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    static <T> JsonObject page(Req r, Stream<T> items, Function<T, JsonElement> render) {
        int per = Math.max(1, Math.min(100, r.i("per_page", 15))), page = Math.max(1, r.i("page", 1));
        return list(items.skip((long) (page - 1) * per).limit(per).map(render));
    }

    static Map<String, Object> done(String message) { return Map.of("status", 200, "message", message); }

    static <T> T found(T x) {
        if (x == null) throw new Fail(404, "Not found.");
        return x;
    }

    static int id(Matcher m) { return Integer.parseInt(m.group(1)); }

    static boolean has(String s, String q) {
        return s != null && q != null && s.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    static boolean onOff(Req r) {
        int s = r.needI("status");
        if (s != 1 && s != 2) throw new Fail(400, "The status must be 1 or 2.");
        return s == 1;
    }

    static String contentType(Req r) {
        String t = Objects.requireNonNullElse(r.s("commentable_type"), "r");
        if (!t.equals("r") && !t.equals("c")) throw new Fail(400, "The selected commentable type is invalid.");
        return t;
    }

    static int pick(List<Integer> values, int index, int fallback) {
        return values != null && index >= 0 && index < values.size() ? values.get(index) : fallback;
    }

    static void set(Object o, String field, Object value) {
        try { o.getClass().getField(field).set(o, value); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    /** The user named by a parameter, else the signed-in user. */
    private static int userParam(Req r, String key) {
        Integer id = r.iOrNull(key);
        return id != null && id > 0 ? id : r.user().id;
    }

    private Stream<Recording> visible(Req r) {
        return st.recordings.values().stream().filter(x -> x.privacy == 0 || r.viewer != null && r.viewer.id == x.user_id);
    }

    private Recording seen(int id, Req r) {
        Recording x = st.recordings.get(id);
        if (x == null || x.privacy != 0 && (r.viewer == null || r.viewer.id != x.user_id)) throw new Fail(404, "Not found.");
        return x;
    }

    private static Recording own(Recording x, User me) {
        if (x.user_id != me.id) throw new Fail(403, "Only its owner can change this recording.");
        return x;
    }

    private Notification mine(Notification n, Req r) {
        if (n == null || n.user_id != r.user().id) throw new Fail(404, "Not found.");
        return n;
    }

    private Song songByVideo(String v) {
        String id = v.contains("v=") ? v.replaceFirst(".*[?&]v=([^&]+).*", "$1") : v.replaceFirst(".*/", "");
        return found(st.songs.values().stream().filter(s -> s.youtube_id.equals(id)).findFirst().orElse(null));
    }

    private boolean recent(Recording x) {
        try { return LocalDateTime.parse(x.created_at, State.TIME).isAfter(LocalDateTime.now().minusDays(30)); }
        catch (RuntimeException e) { return false; }
    }

    private int recentPlays(int songId) {
        return st.recordings.values().stream().filter(x -> x.song_id == songId && recent(x)).mapToInt(x -> x.play_count).sum();
    }

    /** Recordings of users with a location, nearest first to lat/long (or to the viewer). */
    private Stream<Recording> nearby(Req r, Stream<Recording> s) {
        Double[] from = origin(r);
        Stream<Recording> located = s.filter(x -> st.users.containsKey(x.user_id) && st.users.get(x.user_id).lat != null
                && st.users.get(x.user_id).lon != null);
        if (from == null) return located;
        return located.sorted(Comparator.comparingDouble(x -> km(from[0], from[1], st.users.get(x.user_id).lat, st.users.get(x.user_id).lon)));
    }

    private static Double[] origin(Req r) {
        if (r.d("lat") != null && r.d("long") != null) return new Double[]{r.d("lat"), r.d("long")};
        if (r.viewer != null && r.viewer.lat != null && r.viewer.lon != null) return new Double[]{r.viewer.lat, r.viewer.lon};
        return null;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }
}
