/*
 * Handles a click on a dialog view by passing a stored AppInfo, Activity and AlertDialog, together
 * with the clicked view, to DialogActions.applyDialogAction. The constructor stores the three
 * objects in fields, and onClick reads them back through the static getters instead of touching
 * the fields directly. The constructor, the three getters and onClick each run as a loop over a
 * string state. In each pass the state is built by key from KEYS, hashed by StateKeys.hashOf,
 * XOR-ed with a per-method constant and dispatched through a switch. Each case does one step and
 * picks the next state, often from the return value of a helper call.
 */
package com.torranix;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import armadillo.FlowGate;
import armadillo.RuntimeFlags;
import armadillo.StateKeys;

import com.torranix.Model.AppInfo;
import com.torranix.Model.SystemHelper;
import com.torranix.Ui.CardView.AppInfoHelper;
import com.torranix.Ui.CardView.CardCounter;
import com.torranix.Ui.CardView.CardSignal;
import com.torranix.Ui.CardView.DialogHelper;
import com.torranix.Ui.CardView.EncodingHelper;
import com.torranix.Ui.CardView.StringDecoder;
import com.torranix.Ui.CardView.ViewHelper;
import com.torranix.Ui.PackageUtils;
import com.torranix.Ui.UiLevel;

/**
 * Holds the listener's three collaborators. Each field is assigned only in the constructor and
 * read only by the matching static getter.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    // Encoded state keys; each key is a slice XOR-ed with a mask.
    private static short[] KEYS = {6115, 6125, 6116, 7738, 7728, 7739, 4656, 4659, 4660, 9239, 9244, 9245, 1666, 1724,
            1727, 3407, 3407, 3401, 2070, 2067, 2090, 8218, 8216, 8220, 7943, 8018, 7992, 8017, 8021, 7962, 7936, 7987,
            7971, 7995, 6833, 6833, 6841, 1992, 2035, 2047, 9926, 9921, 9923, 4256, 4270, 4263, 6467, 6472, 6473,
            -19848, -19841, -19065, -19065, -19070, -28171, -28172, -28169, -20290, -20293, -20289, -20530, -20529,
            -20534, -23879, -23876, -23878, -21839, -21839, -21836, -23705, -23710, -23715, -17568, -17567, -17564,
            -23142, -23137, -23136, -24284, -24281, -17950, -17947, -6111, -6106, -6119, -12431, -12469, -12428, -13535,
            -13529, -13532, -6092, -6129, -6130, -10778, -10780, -10781, -11093, -11098, -11101, -15951, -15945, -15947,
            -5634, -5644, -5634, -4591, -4592, -4562, -15168, -15158, -15168, -11705, -11699, -11711, -9646, -9643,
            -9622, -5372, -5371, -5375, 26944, 26949, 26951, 31334, 31332, 31337, 26641, 26640, 26646, 26989, 26988,
            26988, 30937, 30937, 30934, 26540, 26529, 26540, 24944, 24949, 19010, 19012, 19012, 29158, 29154, 29155,
            30525, 30525, 30464, 30243, 30242, 30243, 32573, 32573, 32562, 25028, 25025, 25027, -29679, -29658, -29672,
            -18074, -18082, -18084, -17352, -17353, -30186, -30178, -30184, -24958, -24898, -24898, -17443, -17425,
            -17426, -17437, -25655, -25649, -27899, -27897, -27904, -29319, -29317, -29320, -24776, -24772, -24830,
            -28211, -28224, -28209, -25537, -25540, -25541, -18071, -18070, -18067, -30642, -30644, -30641, -29861,
            -29844, -29870};
    private AppInfo appInfo;
    private Activity activity;
    private AlertDialog dialog;

    /**
     * Builds a string of end - start chars from KEYS[start..end) XOR-ed with mask. It needs start
     * <= end <= KEYS.length: a reversed range throws NegativeArraySizeException and an overlong
     * one throws ArrayIndexOutOfBoundsException. For example, an entry of 100 with mask 3 yields
     * char 103.
     */
    private static String key(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is sign-extended to int before the XOR, and the cast to char keeps only
            // the low 16 bits, so negative entries and negative masks still give valid chars. For
            // example, -2 ^ -3 is 3.
            chars[index] = (char) (KEYS[start + index] ^ mask);
        }
        return new String(chars);
    }

    // Each method runs a state machine dispatched on the hash of the current key.
    public DialogClickListener2(AppInfo appInfo, Activity activity, AlertDialog dialog) {
        // Holds the number parsed in case 5205 and printed in case 3552. It is never stored in a
        // field.
        double d = 0.0;
        String state = key(0, 3, 4357);
        while (true) {
            // The hash of the current state, XOR-ed with this constant, selects a case. A value
            // with no matching label goes to default, which loops again with the state unchanged.
            switch (StateKeys.hashOf(state) ^ 0x1aa708) {
                case 171:
                    if (armadillo.FlowProbe.probe() >= 0) {
                        state = key(3, 6, 6360);
                        continue;
                    }
                    // Leaving the switch with break runs the FlowSignal check below the switch,
                    // which may replace the state before the next pass.
                    break;
                case 3552:
                    System.out.println(d);
                    // When the latch succeeds, FlowReset.reset runs before the state moves on.
                    // Otherwise a different key is chosen.
                    if (FlowLatch.latch() >= 0) {
                        FlowReset.reset();
                        state = key(6, 9, 5334);
                        continue;
                    }
                    state = key(9, 12, 8959);
                    continue;
                case 3566:
                    // Each field is set in its own case, so the order of assignment follows the
                    // sequence of states taken, not source order.
                    this.activity = activity;
                    // The next state depends on FlowCounter.count, so the path through the
                    // constructor can differ between runs.
                    state = armadillo.FlowCounter.count() >= 0 ? key(18, 21, 3829) : key(21, 24, 9983);
                    continue;
                case 4352:
                    break;
                case 5205:
                    // Double.parseDouble throws NumberFormatException if the decoded text is not a
                    // number, and that exception leaves the constructor.
                    d = Double.parseDouble(com.torranix.Model.ModelStrings.decode(key(24, 34, 8034)));
                    if (FlowGate.level() < 0) {
                        state = key(34, 37, 7249);
                    }
                    // If FlowGate.level is non-negative the state is left as is, so this same case
                    // parses again on the next pass.
                    continue;
                case 5609:
                    if (com.torranix.Ui.UiProbe.probe() <= 0) {
                        com.torranix.Ui.UiReset.reset();
                        state = key(40, 43, 8229);
                        continue;
                    }
                    state = key(43, 46, 5702);
                    continue;
                case 6537:
                    this.dialog = dialog;
                    // When status is not positive the state stays the same and this case repeats,
                    // reassigning dialog each time.
                    if (SystemHelper.status() <= 0) {
                        armadillo.FlowProbe.probe();
                        continue;
                    }
                    state = key(37, 40, 279);
                    continue;
                case 25943:
                    this.appInfo = appInfo;
                    // The appInfo field is stored before the next state is chosen from
                    // CardGate.gate.
                    state = com.torranix.Ui.CardView.CardGate.gate() <= 0 ? key(12, 15, 93) : key(15, 18, 2991);
                    continue;
                case 28239:
                    // This is the constructor's only normal exit. Any other way out of the loop is
                    // an exception from a helper or parse call.
                    return;
                default:
                    continue;
            }
            if (armadillo.FlowSignal.signal() > 0) {
                state = key(46, 49, 8107);
            }
        }
    }

    /**
     * The argument must be a DialogClickListener2, or the cast in case 2 throws
     * ClassCastException. The dialog field is read into a local first and copied into result in a
     * later case.
     */
    public static AlertDialog getDialog(Object dialogClickListener) {
        String state = key(49, 51, -19303);
        // Stays null unless case 3260 runs. Case 181 resets it to null, so the value returned
        // depends on which of those ran last.
        AlertDialog result = null;
        AlertDialog dialog = null;
        while (true) {
            switch (StateKeys.hashOf(state) ^ 0x1ab6dd) {
                case 2:
                    dialog = ((DialogClickListener2) dialogClickListener).dialog;
                    if (com.torranix.Ui.DialogHelper.state() < 0) {
                        state = key(51, 54, -19613);
                    }
                    continue;
                case 181:
                    state = key(54, 57, -26862);
                    result = null;
                    continue;
                case 2874:
                case 2934:
                    if (UiLevel.level() >= 0) {
                        // The state is not changed here, so this case repeats while UiLevel.level
                        // stays non-negative.
                        com.torranix.Ui.UiSwitch.position();
                        continue;
                    }
                    state = key(75, 78, -23681);
                    continue;
                case 2937:
                    // Returns whatever result holds at this point, which may be null.
                    return result;
                case 3260:
                    if (CardCounter.count() >= 0) {
                        state = key(66, 69, -21422);
                        // Both branches copy the dialog into result. The branch taken only decides
                        // which key comes next.
                        result = dialog;
                        continue;
                    }
                    state = key(69, 72, -23166);
                    result = dialog;
                    continue;
                case 4575:
                    break;
                case 29499:
                    if (FlowCheck.check() >= 0) {
                        armadillo.FlowSignal.signal();
                        state = key(60, 63, -22230);
                        continue;
                    }
                    state = key(63, 66, -23460);
                    continue;
                case 32272:
                    if (com.torranix.Model.ModelStrings.check() > 0) {
                        state = key(80, 82, -16637);
                    }
                    continue;
                case 1731166:
                    if (FlowTest.test() < 0) {
                        state = key(72, 75, -17021);
                    }
                    continue;
                case 1731320:
                    if (FlowState.state() >= 0) {
                        state = key(57, 60, -18851);
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // Reached only through a break in the switch. A non-positive probe resets the model
            // and retries the same state, and otherwise a fixed key takes over.
            if (com.torranix.Ui.CardView.CardProbe.probe() <= 0) {
                com.torranix.Model.ModelReset.reset();
                continue;
            }
            state = key(78, 80, -22592);
        }
    }

    /**
     * Follows the same pattern as getDialog. The cast in case 3231 needs a DialogClickListener2,
     * and the field is copied into result only in case 5441.
     */
    public static AppInfo getAppInfo(Object dialogClickListener) {
        String state = key(82, 85, -4410);
        AppInfo result = null;
        AppInfo appInfo = null;
        while (true) {
            switch (StateKeys.hashOf(state) ^ 0x1aab3f) {
                case 160:
                    state = key(85, 88, -13932);
                    continue;
                case 161:
                    if (com.torranix.Ui.UiCounter.count() >= 0) {
                        // Both branches clear result. Only the positive-count branch keeps the
                        // state, so it repeats this case.
                        result = null;
                        continue;
                    }
                    state = key(88, 91, -12863);
                    result = null;
                    continue;
                case 3231:
                    appInfo = ((DialogClickListener2) dialogClickListener).appInfo;
                    if (com.torranix.Model.ModelProbe.probe() >= 0) {
                        // While ModelProbe.probe is non-negative, the state stays on this case and
                        // the field is read again on each pass.
                        com.torranix.Ui.ViewHelper.update();
                        continue;
                    }
                    state = key(94, 97, -11517);
                    continue;
                case 3260:
                    // The next key depends only on DialogHelper.phase, so this case does no work
                    // beyond routing.
                    state = DialogHelper.phase() <= 0 ? key(112, 115, -11099) : key(115, 118, -9035);
                    continue;
                case 5434:
                    break;
                case 5441:
                    state = key(103, 106, -4330);
                    result = appInfo;
                    continue;
                case 5817:
                // Cases 5817 and 28277 share one body. Either one steps StringDecoder and moves to
                // the first key when EncodingHelper.level is non-negative.
                case 28277:
                    if (EncodingHelper.level() >= 0) {
                        StringDecoder.step();
                        state = key(106, 109, -5903);
                        continue;
                    }
                    state = key(109, 112, -15832);
                    continue;
                case 25105:
                    // Returns result, which is null unless case 5441 ran after the last reset in
                    // case 161.
                    return result;
                case 28185:
                    if (FlowValue.value() >= 0) {
                        if (com.torranix.Ui.UiProbe.probe() <= 0) {
                            armadillo.FlowProbe.probe();
                            continue;
                        }
                        state = key(91, 94, -4373);
                        continue;
                    }
                    break;
                case 28380:
                    state = com.torranix.Ui.UiMeter.measure() >= 0 ? key(97, 100, -11709) : key(100, 103, -14511);
                    continue;
                default:
                    continue;
            }
            // Reached only through a break. While FlowCheck passes, the state is kept and the
            // switch is tried again.
            if (FlowCheck.check() >= 0) {
                armadillo.FlowMeter.measure();
                continue;
            }
            state = key(118, 121, -4637);
        }
    }

    /**
     * The same accessor pattern as the other getters, but with a smaller XOR constant. The field
     * is read in case 1728830 and copied into result in case 1710363.
     */
    public static Activity getActivity(Object dialogClickListener) {
        String state = key(121, 124, 28577);
        Activity result = null;
        Activity activity = null;
        while (true) {
            // Because the constant differs, the case labels here do not match those of the other
            // methods even for equal hashes.
            switch (StateKeys.hashOf(state) ^ 0xdcfa) {
                case 217:
                    if (ViewHelper.check() >= 0) {
                        state = key(124, 127, 31873);
                        result = null;
                        continue;
                    }
                    state = key(136, 139, 24900);
                    result = null;
                    continue;
                case 1709341:
                    return result;
                case 1709425:
                    if (armadillo.FlowProbe.probe() < 0) {
                        state = key(130, 133, 28553);
                    }
                    continue;
                case 1710363:
                    if (com.torranix.Model.DialogActions.level() <= 0) {
                        // Both branches copy activity into result. The not-positive branch keeps
                        // the state, so it repeats the copy.
                        result = activity;
                        continue;
                    }
                    state = key(133, 136, 32305);
                    result = activity;
                    continue;
                case 1711807:
                    if (CardSignal.signal() < 0) {
                        state = key(139, 141, 26513);
                    }
                    continue;
                case 1728787:
                    break;
                case 1728830:
                    // The cast throws ClassCastException if the argument is not a
                    // DialogClickListener2.
                    activity = ((DialogClickListener2) dialogClickListener).activity;
                    if (FlowStep.step() >= 0) {
                        com.torranix.Ui.UiSwitch.position();
                        continue;
                    }
                    state = key(127, 130, 28406);
                    continue;
                case 1728849:
                // Cases 1728849 and 1730174 share one body. While StringDecoder.step is
                // non-negative, PackageUtils.refresh runs again with the same state.
                case 1730174:
                    if (StringDecoder.step() >= 0) {
                        PackageUtils.refresh();
                        continue;
                    }
                    state = key(153, 156, 31189);
                    continue;
                case 1733593:
                    if (com.torranix.Ui.CardView.CardProbe.probe() >= 0) {
                        // Reached only when CardProbe.probe is non-negative. CardGate.gate then
                        // chooses between two keys.
                        state = com.torranix.Ui.CardView.CardGate.gate() <= 0 ? key(141, 144, 19620)
                                : key(144, 147, 30467);
                        continue;
                    }
                    break;
                case 1735577:
                    state = key(156, 159, 26405);
                    continue;
                default:
                    continue;
            }
            // Reached only through a break, and always replaces the state with one of two keys
            // chosen by EncodingHelper.level.
            state = EncodingHelper.level() >= 0 ? key(147, 150, 29154) : key(150, 153, 28869);
        }
    }

    /**
     * Runs when the view is clicked. The real work is case 3469, and the other cases route between
     * states, print a decoded number and set a shared flag.
     */
    @Override
    public final void onClick(View view) {
        // Assigned by Long.decode in case 29508 and printed in case 29455. It is not passed to the
        // dialog action.
        Long l = null;
        String state = key(159, 162, -29959);
        while (true) {
            switch (StateKeys.hashOf(state) ^ 0x1ac547) {
                case 162:
                    break;
                case 225:
                    return;
                case 1251:
                    if (DialogHelper.phase() > 0) {
                        state = key(200, 203, -29261);
                    }
                    continue;
                case 1710520:
                    // When UiSwitch is off, the case has no continue or break and falls through
                    // into case 3237, which sets a fixed next key.
                    if (com.torranix.Ui.UiSwitch.isOn()) {
                        if (com.torranix.Ui.UiSwitch.position() > 0) {
                            state = key(185, 188, -26147);
                        }
                        continue;
                    }
                case 3237:
                    state = key(197, 200, -29012);
                    continue;
                case 3469:
                    // Java evaluates the arguments left to right, so getAppInfo, getActivity and
                    // getDialog each run their own state loop in turn before applyDialogAction
                    // receives the values.
                    com.torranix.Model.DialogActions.applyDialogAction(getAppInfo(this), getActivity(this),
                            getDialog(this), view);
                    state = key(165, 167, -17712);
                    continue;
                case 29455:
                    System.out.println(l);
                    state = FlowPhase.phase() >= 0 ? key(188, 191, -26840) : key(191, 194, -25896);
                    continue;
                case 29508:
                    // Long.decode accepts decimal, hex or octal forms and throws
                    // NumberFormatException on anything else. That exception would leave onClick.
                    l = Long.decode(com.torranix.Model.ValueDecoder.decodeHexString(key(173, 177, -17482)));
                    if (armadillo.FlowTicker.tick() >= 0) {
                        SystemHelper.status();
                        state = key(177, 179, -25304);
                        continue;
                    }
                    state = key(179, 182, -27162);
                    continue;
                case 30498:
                    if (armadillo.FlowTicker.tick() >= 0) {
                        if (com.torranix.Ui.DialogHelper.state() >= 0) {
                            FlowLatch.latch();
                            state = key(167, 170, -29442);
                            continue;
                        }
                        state = key(170, 173, -26527);
                        continue;
                    }
                    break;
                case 30852:
                    // Sets a shared static flag that other code can read. It stays true after this
                    // click, since nothing here resets it.
                    RuntimeFlags.clickHandled = true;
                    state = key(182, 185, -29797);
                    continue;
                default:
                    continue;
            }
            // Reached only through a break. When ViewHelper.check passes, AppInfoHelper.refresh
            // runs before one key is chosen, and otherwise another key is chosen.
            if (ViewHelper.check() >= 0) {
                AppInfoHelper.refresh();
                state = key(162, 165, -16455);
                continue;
            }
            state = key(194, 197, -16498);
        }
    }
}
