/*
 * Holds the shared string constants: plain literals, plus values computed at class load by running
 * stored text through decode, a ROT13 letter rotation. Non-literal static fields are initialized
 * in declaration order the first time the class is used, so the readable aliases declared further
 * down pick up already-decoded values.
 */
package com.lanviza;

public class Strings {

    /**
     * A literal initializer makes this a compile-time constant, which the compiler copies into
     * each class that reads it, so changing the value means recompiling those classes too.
     */
    public static final String ACTION_BUILD_EXPIRED = "com.lanviza.buildExpired";

    /**
     * Assigned directly rather than through decode, so callers receive this text exactly as
     * written; like the other literals it is a compile-time constant.
     */
    public static final String ENCODED_RAW = "pbz.grfgsnvel.srrqonpxErcbegreRznvy";

    private static final String ENCODED_UNUSED = decode("** Uryyb unkk0e! Guvf vf na rnfgre rtt, lbh ebpx! **");

    /**
     * Each ENCODED_n computed by decode is not a compile-time constant. Reading it goes through
     * this class and triggers its static initialization, so every decode call in the file runs
     * once, when Strings is first loaded.
     */
    public static final String ENCODED_1 = decode("erfbyirqVagragNpgvivgvrf");

    public static final String ENCODED_2 = decode("vagragPngrtbel");

    public static final String ENCODED_3 = decode("vagragRkgen");

    public static final String ENCODED_4 = decode("grfgsnvel.frffvba.nqqRiragf");

    public static final String ENCODED_5 = decode("grfgsnvel.frffvba.nqqFperrafubg");

    public static final String ENCODED_6 = decode("grfgsnvel.frffvba.nqqOhvyqVasb");

    public static final String ENCODED_7 = decode("grfgsnvel.frffvba.nqqNhqvbErpbeqvat");

    public static final String ENCODED_8 = decode("grfgsnvel.frffvba.nqqPenfuErcbeg");

    public static final String ENCODED_9 = decode("grfgsnvel.frffvba.nqqHfreSrrqonpx");

    public static final String ENCODED_10 = decode("grfgsnvel.frffvba.fgnegFrffvba");

    public static final String ENCODED_11 = decode("grfgsnvel.frffvba.erfhzrFrffvba");

    public static final String ENCODED_12 = decode("grfgsnvel.frffvba.perngrGrfgre");

    public static final String ENCODED_13 = decode("grfgsnvel.frffvba.irevslGrfgre");

    public static final String ENCODED_14 = decode("grfgsnvel.frffvba.frgHfreQngn");

    public static final String ENCODED_15 = decode("grfgsnvel.frffvba.nqqNabalzbhfPenfu");

    public static final String ENCODED_16 = decode("grfgsnvel.frffvba.pybfrCerivbhfFrffvba");

    public static final String ENCODED_17 = decode("/flfgrz/ova/ybtpng -i oevrs");

    public static final String ENCODED_18 = decode("ABGVPR");

    public static final String ENCODED_19 = decode("Guvf ohvyq unf rkcverq.");

    public static final String ENCODED_20 = decode("Hcqngr Erdhverq");

    public static final String ENCODED_21 = decode("Guvf irefvba unf rkcverq. Cyrnfr hcqngr lbhe ncc abj.");

    public static final String ENCODED_22 = decode("Rkvg");

    public static final String ENCODED_23 = decode("pbz.grfgsnvel.grezfNccebirq");

    public static final String ENCODED_24 = decode("Fubjvat ohvyq rkcverq qvnybt");

    public static final String ENCODED_25 = decode("Fubjvat hctnqr erdhverq qvnybt");

    public static final String ENCODED_26 = decode("Pbhyqa'g pnyy znva npgvivgl");

    public static final String ENCODED_27 = decode("Jbhyq lbh yvxr gb cebivqr srrqonpx ?");

    public static final String ENCODED_28 = decode("pbz.grfgsnvel.vagrag.rkgen.gvzrfgnzc");

    public static final String ENCODED_29 = decode("pbz.grfgsnvel.vagrag.rkgen.srrqonpxBcgvbaf");

    public static final String ENCODED_30 = decode("pbz.grfgsnvel.vagrag.rkgen.frffvbaGbxra");

    public static final String ENCODED_31 = decode("pbz.grfgsnvel.vagrag.rkgen.freireRaqcbvag");

    public static final String ENCODED_32 = decode("Fubjvat Cebivqr-Srrqonpx qvnybt");

    public static final String ENCODED_33 = decode("Srrqonpx frag fhpprffshyyl");

    public static final String ENCODED_34 = decode("Srrqonpx qryvirel snvyrq");

    public static final String ENCODED_35 = decode("Srrqonpx pnapryyrq");

    public static final String ENCODED_36 = decode("pbz.nqbor.nve.NVEJvaqbjFhesnprIvrj");

    public static final String ENCODED_37 = decode("pbz.nafpn.pbeban.bcraty.PbebanTYFhesnprIvrj");

    public static final String ENCODED_38 = decode("Bayl bar nppbhag ba qrivpr, fryrpgvat nhgbzngvpnyyl");

    public static final String ENCODED_39 = decode("Pnhtug bhg bs zrzbel reebe va fraqFperrafubg");

    public static final String ENCODED_40 = decode("gbxra");

    public static final String ENCODED_41 = decode("fgnegGvzr");

    public static final String ENCODED_42 = decode("qrivprQngn");

    public static final String ENCODED_43 = decode("vafgnyyreCnpxntrAnzr");

    public static final String ENCODED_44 = decode("ntragIrefvba");

    public static final String ENCODED_45 = decode("irefvba");

    public static final String ENCODED_46 = decode("Oynpx fperrafubg, vtabevat..");

    public static final String ENCODED_47 = decode("Fraqvat fperrafubg sbe npgvivgl: ");

    public static final String ENCODED_48 = decode("npgvivglAnzr");

    public static final String ENCODED_49 = decode("sebzNpgvivgl");

    public static final String ENCODED_50 = decode("vagragGlcr");

    public static final String ENCODED_51 = decode("vagragNpgvba");

    public static final String ENCODED_52 = decode("erdhrfgPbqr");

    public static final String ENCODED_53 = decode("qngn:vzntr/cat;onfr64,");

    public static final String ENCODED_54 = decode("Jung vf lbhe r-znvy ?");

    public static final String ENCODED_55 = decode("Nqq na r-znvy");

    public static final String ENCODED_56 = decode(".grfgsnvel.perqf");

    public static final String ENCODED_57 = decode("Na reebe bppheerq, cyrnfr gel ntnva yngre.");

    public static final String ENCODED_58 = decode("Pbhyq abg pbaarpg gb freire. Cyrnfr znxr fher argjbex vf ninvynoyr naq gel ntnva.");

    public static final String ENCODED_59 = decode("pbz.tbbtyr.nqf.NqIvrj");

    public static final String ENCODED_60 = decode("zFhesnprUbyqre");

    public static final String ENCODED_61 = decode("Pbairegvat zFhesnprUbyqre gb bhe bja pynff sbe gur svefg gvzr");

    public static final String ENCODED_62 = decode("NveJvaqbjFhesnprIvrj vf abj cngpurq: ");

    public static final String ENCODED_63 = decode("Pbhyq abg nyybpngr fperrafubg ovgznc, bhg bs zrzbel reebe");

    /**
     * The names the code reads these constants by. Each stands for one of the encoded constants
     * above and stays in its encoded form.
     */
    public static final String APP_TOKEN = ENCODED_40;

    /**
     * START_TIME and the aliases around it are the same String instances as their ENCODED_n
     * sources, so they hold decode's output, not the encoded text. They work only because they are
     * declared after those sources; an alias placed above its source would read null, since static
     * fields are initialized in textual order.
     */
    public static final String START_TIME = ENCODED_41;

    public static final String DEVICE_DATA = ENCODED_42;

    public static final String APP_DETAILS = ENCODED_43;

    public static final String SDK_VERSION = ENCODED_44;

    public static final String PROTOCOL_VERSION = ENCODED_45;

    public static final String BLANK_SCREENSHOT = ENCODED_46;

    public static final String SENDING_SCREENSHOT = ENCODED_47;

    public static final String SCREEN_NAME_KEY = ENCODED_48;

    /**
     * The aliases do not follow numeric order (ENCODED_39 here, then 36, 37, 59), which is fine
     * because every source is declared above this block.
     */
    public static final String SCREENSHOT_FAILED = ENCODED_39;

    public static final String WRAPPED_SURFACE_CLASS = ENCODED_36;

    public static final String PLACEHOLDER_SURFACE_CLASS = ENCODED_37;

    public static final String SECURE_VIEW_TAG = ENCODED_59;

    public static final String SURFACE_HOLDER_FIELD = ENCODED_60;

    public static final String WRAPPING_HOLDER_MESSAGE = ENCODED_61;

    public static final String WRAPPED_HOLDER_MESSAGE = ENCODED_62;

    public static final String BITMAP_ALLOCATION_FAILED_MESSAGE = ENCODED_63;

    /**
     * Not every encoded constant has a readable alias; ENCODED_1 through ENCODED_22, for example,
     * are only reachable by their numbered names.
     */
    public static final String KEY_WELCOME_SEEN = ENCODED_23;

    public static final String ERROR_SWITCH_ACTIVITY = ENCODED_26;

    public static final String SINGLE_ACCOUNT_MESSAGE = ENCODED_38;

    public static final String CHOOSE_ACCOUNT_TITLE = ENCODED_54;

    public static final String ADD_ACCOUNT_OPTION = ENCODED_55;

    public static final String GENERIC_ERROR_MESSAGE = ENCODED_57;

    public static final String CONNECTION_ERROR_MESSAGE = ENCODED_58;


    /**
     * From here to the end every constant is a plain literal, so none of them depends on decode or
     * on initialization order.
     */
    public static final String ERROR_DRAWING_VIEW_TREE = "Exception while drawing view tree";

    public static final String KEY_TASK_NAME = "taskName";

    public static final String KEY_PACKAGE_NAME = "packageName";

    public static final String KEY_CLASS_NAME = "className";

    public static final String KEY_ICON = "icon";

    public static final String KEY_UTIME = "utime";

    public static final String KEY_STIME = "stime";

    public static final String KEY_THREADS = "threads";

    public static final String KEY_STATE = "state";

    public static final String THREAD_RECORDER = "lanviza-recorder";

    public static final String THREAD_SCREENSHOT_HANDLER = "lanviza-screenshot-handler";

    public static final String KEY_NEW_VERSION = "newVersion";

    public static final String KEY_CODE = "code";

    public static final String VALUE_FAIL = "fail";

    public static final String VALUE_OK = "ok";

    public static final String KEY_IS_UPGRADE_MANDATORY = "isUpgradeMandatory";

    public static final String KEY_CPU = "cpu";

    public static final String KEY_GPS = "gps";

    public static final String KEY_WIFI = "wifi";

    public static final String KEY_LOGCAT = "logcat";

    public static final String KEY_SESSION_LENGTH = "session-length";

    public static final String KEY_NETWORK = "network";

    public static final String KEY_BATTERY = "battery";

    public static final String KEY_MEMORY = "memory";

    public static final String KEY_MIC = "mic";

    public static final String KEY_RECORD_AUDIO = "record-audio";

    public static final String KEY_ANONYMOUS = "anonymous";

    public static final String KEY_PHONE_SIGNAL = "phone-signal";

    public static final String KEY_SHAKE = "shake";

    public static final String KEY_SCREENSHOT_INTERVAL = "screenshot-interval";

    public static final String KEY_VIDEO = "video";

    public static final String KEY_VIDEO_WIFI = "video=wifi";

    public static final String KEY_VIDEO_QUALITY = "video-quality";

    public static final String KEY_VIDEO_ONLY_WIFI = "video-only-wifi";

    public static final String KEY_DATA_ONLY_WIFI = "data-only-wifi";

    public static final String KEY_VIDEO_FRONT_CAMERA = "video-front-camera";

    public static final String KEY_HIDE_USER_INPUT = "hide-user-input";

    public static final String KEY_UPGRADE_URL = "upgradeUrl";

    public static final String KEY_APP_NAME = "appName";

    public static final String KEY_RECORD_ON_BACKGROUND = "record-on-background";

    public static final String KEY_VERIFY_EMAIL = "verify-email";

    public static final String KEY_ANR = "anr";

    public static final String THREAD_STACKTRACE = "lanviza-stacktrace";

    /**
     * Applies ROT13 transformation to the given string.
     */
    static String decode(String s) {
        // The builder is sized to the input length because decode writes exactly one character for
        // each one it reads.
        StringBuilder out = new StringBuilder(s.length());
        // A null argument throws NullPointerException at s.length(); every call in this class
        // passes a literal, so none of them is null.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Letters in the first half of each alphabet move up 13 and letters in the second half
            // move down 13, so "Ab-1" becomes "No-1". Digits, spaces, punctuation and non-ASCII
            // characters pass through unchanged, and applying decode twice returns the input. The
            // compound assignment narrows back to char implicitly, so no cast is needed.
            if (c >= 'a' && c <= 'm') c += 13;
            else if (c >= 'A' && c <= 'M') c += 13;
            else if (c >= 'n' && c <= 'z') c -= 13;
            else if (c >= 'N' && c <= 'Z') c -= 13;
            out.append(c);
        }
        return out.toString();
    }
}
