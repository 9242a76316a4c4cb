package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Names shared by the screens: the request parameters and labels of the reward task (request
 * 100015), the preference keys its answer is stored under, the values that answer is compared
 * with, and the keys of the media bases that ApiConfig looks up. The four video screens call the
 * same thing by different names; names with one role have one value, so they share the stored
 * task.
 */
public class ApiKeys {
    // Request 100015: parameter names, and the title sent when a timed ad task is done.
    public static final String TITLE = "title";
    public static final String AMOUNT = "amount";
    public static final String KEY_AMOUNT = AMOUNT;
    public static final String PARAM_AMOUNT = AMOUNT;
    public static final String AD_BONUS_TITLE = "Ad Bonus";
    public static final String TASK_DONE_TITLE = AD_BONUS_TITLE;
    public static final String TIMER_TITLE = AD_BONUS_TITLE;
    public static final String REWARD_TIMER_TYPE = AD_BONUS_TITLE;

    // Preference keys (strings) of the current task: its type (data.type), the ad format it
    // counts (data.ads) and its message (data.msg).
    public static final String BONUS_TYPE = "task_type";
    public static final String KEY_TASK_TYPE = BONUS_TYPE;
    public static final String AD_TYPE = BONUS_TYPE;
    public static final String KEY_ACTION_TYPE = BONUS_TYPE;
    public static final String BONUS_ACTION = "task_ads";
    public static final String KEY_AD_FORMAT = BONUS_ACTION;
    public static final String AD_SUB_TYPE = BONUS_ACTION;
    public static final String KEY_ACTION_STATE = BONUS_ACTION;
    public static final String BONUS_MESSAGE = "task_message";
    public static final String KEY_TASK_MESSAGE = BONUS_MESSAGE;
    public static final String AD_MESSAGE = BONUS_MESSAGE;
    public static final String KEY_TUTORIAL_TEXT = BONUS_MESSAGE;

    // Task types: an ad click that starts the 20 second timer, and an ad click that is only
    // noted. A third type ("imp") is the read task.
    public static final String TYPE_TIMED = "install";
    public static final String TASK_TYPE_TIMED = TYPE_TIMED;
    public static final String AD_TYPE_TIMER = TYPE_TIMED;
    public static final String ACTION_TYPE_CLICK = TYPE_TIMED;
    public static final String TYPE_CLICK = "click";
    public static final String TASK_TYPE_CLICK_ONLY = TYPE_CLICK;
    public static final String AD_TYPE_INSTANT = TYPE_CLICK;
    public static final String ACTION_TYPE_VIEW = TYPE_CLICK;

    // Ad formats of a task: clicks on ads count, or the task is text only.
    public static final String ACTION_AD = "ad";
    public static final String FORMAT_TASK = ACTION_AD;
    public static final String AD_SUB_TYPE_TARGET = ACTION_AD;
    public static final String STATE_ENABLED = ACTION_AD;
    public static final String ACTION_TEXT = "text";
    public static final String STATE_DISABLED = ACTION_TEXT;

    // Preference keys (booleans): a click-only ad click that holds back the next video; the
    // timer of an ad click running (in the players: a click-only click noted); the timer done;
    // the player's bonus prompt skipped.
    public static final String KEY_AD_CLICKED = "task_click_pending";
    public static final String CLICK_PENDING = KEY_AD_CLICKED;
    public static final String AD_CLICKED = "task_ad_clicked";
    public static final String KEY_TIMER_STARTED = AD_CLICKED;
    public static final String KEY_REWARD_CLAIMED = AD_CLICKED;
    public static final String KEY_TASK_RUNNING = "task_running";
    public static final String TIMER_ACTIVE = KEY_TASK_RUNNING;
    public static final String KEY_TASK_COMPLETED = "task_completed";
    public static final String TIMER_FINISHED = KEY_TASK_COMPLETED;
    public static final String SKIP_BONUS_PROMPT = "skip_bonus_prompt";
    public static final String KEY_FIRST_LAUNCH = SKIP_BONUS_PROMPT;

    // Media bases for ApiConfig.getBaseUrl: video files, thumbnails, and thumbnails resized by
    // the server (followed by "width=...&q=" and the thumbnail's name).
    public static final String VIDEO_URL = "videos/";
    public static final String VIDEO_BASE_URL = VIDEO_URL;
    public static final String BASE_URL = VIDEO_URL;
    public static final String DOWNLOAD_URL_KEY = VIDEO_URL;
    public static final String THUMB_URL = "thumb/";
    public static final String THUMBNAIL_URL_KEY = THUMB_URL;
    public static final String IMAGE_URL = "image?";
    public static final String IMAGE_BASE_URL = IMAGE_URL;
    public static final String THUMBNAIL_URL = IMAGE_URL;
}
