package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Names shared by the screens: the request parameters and labels of the reward task (request
 * 100015), the preference keys its answer is stored under, the values that answer is compared
 * with, and the keys of the media bases that ApiConfig looks up. The four video screens share the
 * stored task through these names.
 */
public class ApiKeys {
    // Request 100015: parameter names, and the title sent when a timed ad task is done.
    public static final String TITLE = "title";
    public static final String AMOUNT = "amount";
    public static final String AD_BONUS_TITLE = "Ad Bonus";

    // Preference keys (strings) of the current task: its type (data.type), the ad format it
    // counts (data.ads) and its message (data.msg).
    public static final String KEY_TASK_TYPE = "task_type";
    public static final String KEY_AD_FORMAT = "task_ads";
    public static final String KEY_TASK_MESSAGE = "task_message";

    // Task types: an ad click that starts the 20 second timer, and an ad click that is only
    // noted. A third type ("imp") is the read task.
    public static final String TASK_TYPE_TIMED = "install";
    public static final String TASK_TYPE_CLICK_ONLY = "click";

    // Ad formats of a task: clicks on ads count, or the task is text only.
    public static final String ACTION_AD = "ad";
    public static final String ACTION_TEXT = "text";

    // Preference keys (booleans): a click-only ad click that holds back the next video; the
    // timer of an ad click running (in the players: a click-only click noted); the timer done;
    // the player's bonus prompt skipped.
    public static final String CLICK_PENDING = "task_click_pending";
    public static final String AD_CLICKED = "task_ad_clicked";
    public static final String KEY_TASK_RUNNING = "task_running";
    public static final String KEY_TASK_COMPLETED = "task_completed";
    public static final String SKIP_BONUS_PROMPT = "skip_bonus_prompt";

    // Media bases for ApiConfig.getBaseUrl: video files, thumbnails, and thumbnails resized by
    // the server (followed by "width=...&q=" and the thumbnail's name).
    public static final String VIDEO_URL = "videos/";
    public static final String THUMB_URL = "thumb/";
    public static final String IMAGE_URL = "image?";
}
