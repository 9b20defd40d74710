/*
 * Robolectric tests that start the app from its launcher intent and then use SecondActivity as a
 * user would. They tick checkboxes, pick a crop in the spinner, type nutrient test values and
 * press the calculate button, then read the result table cells and the latest toast. Every helper
 * reads the single activity field that launch() sets, so each test must call launch() first.
 * Expected doses are compared as the exact strings the screen shows, per hectare, per bigha and
 * per katha.
 */
package in.org.obvilia.stbfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Drives the screen as a user does, on the activity that the launcher intent starts. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * Null until launch() runs; after that, every view helper looks up views through it.
     */
    private Activity activity;

    /**
     * The activity class is taken from the package's launcher intent rather than named here, so
     * the tests also check which screen the launcher opens; setup() takes it through create, start
     * and resume so its views exist.
     */
    private void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The caller picks the view type through the type parameter, so asking for the wrong type
     * fails at the call site with a ClassCastException.
     */
    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /**
     * Picks the entry by its label, so tests name crops as the spinner shows them; false turns off
     * the selection animation.
     */
    private void select(String crop) {
        Spinner spinner = view(R.id.spinnerId);
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(crop), false);
    }

    /**
     * The box is clicked before typing because its fields start disabled; each call toggles the
     * box, so a second call would untick it.
     */
    private void npk(String n, String p, String k) {
        view(R.id.majorNutrientId).performClick();
        this.<TextView>view(R.id.n_id).setText(n);
        this.<TextView>view(R.id.p_id).setText(p);
        this.<TextView>view(R.id.k_id).setText(k);
    }

    private void other(String sulfur, String zinc, String boron) {
        view(R.id.microNutrientId).performClick();
        this.<TextView>view(R.id.sl_id).setText(sulfur);
        this.<TextView>view(R.id.zn_id).setText(zinc);
        this.<TextView>view(R.id.br_id).setText(boron);
    }

    private void calculate() {
        view(R.id.buttonId).performClick();
    }

    /**
     * Reads ids in triples of hectare, bigha and katha, and every triple must show the same three
     * strings. In the expected values, bigha is hectare divided by 7.5 and katha is bigha divided
     * by 20, e.g. 312.5 gives 41.67 and then 2.08.
     */
    private void assertCells(String ha, String bigha, String katha, int... ids) {
        for (int i = 0; i < ids.length; i += 3) {
            assertEquals(ha, text(ids[i]));
            assertEquals(bigha, text(ids[i + 1]));
            assertEquals(katha, text(ids[i + 2]));
        }
    }

    /**
     * A visible result table is the sign that a calculation was accepted.
     */
    private boolean resultShown() {
        return view(R.id.TableId).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launcherOpensTheCropListWithInputsDisabledAndNoResult() throws Exception {
        launch();
        assertTrue(activity instanceof SecondActivity);
        Spinner spinner = view(R.id.spinnerId);
        // The count covers the prompt entry at position 0 and the crops up to position 30.
        assertEquals(31, spinner.getCount());
        assertEquals("------------------Select Crop------------------", spinner.getSelectedItem());
        assertEquals("Cabbage (Hybrid)", spinner.getItemAtPosition(30));
        for (int id : new int[] {R.id.n_id, R.id.p_id, R.id.k_id, R.id.sl_id, R.id.zn_id, R.id.br_id}) {
            assertFalse(view(id).isEnabled());
        }
        assertFalse(resultShown());
    }

    /**
     * The first click enables the fields, and "5" is typed into each so that the second click can
     * be seen to clear them as well as disable them.
     */
    private void assertBoxEnablesThenClearsAndDisables(int box, int... fields) {
        view(box).performClick();
        for (int id : fields) {
            assertTrue(view(id).isEnabled());
            this.<TextView>view(id).setText("5");
        }
        view(box).performClick();
        for (int id : fields) {
            assertFalse(view(id).isEnabled());
            assertEquals("", text(id));
        }
    }

    @Test
    public void npkBoxEnablesThenClearsAndDisablesItsFields() throws Exception {
        launch();
        assertBoxEnablesThenClearsAndDisables(R.id.majorNutrientId, R.id.n_id, R.id.p_id, R.id.k_id);
    }

    @Test
    public void otherNutrientBoxEnablesThenClearsAndDisablesItsFields() throws Exception {
        launch();
        assertBoxEnablesThenClearsAndDisables(R.id.microNutrientId, R.id.sl_id, R.id.zn_id, R.id.br_id);
    }

    @Test
    public void npkDosesForAFieldCropInAllThreeOptions() throws Exception {
        launch();
        select("Paddy");
        npk("250", "50", "300");
        calculate();
        assertTrue(resultShown());
        assertEquals("Crop: Paddy", text(R.id.textviewId));
        assertEquals("UREA", text(R.id.u1_id));
        assertCells("270.0", "36.0", "1.8", R.id.uh1_id, R.id.ub1_id, R.id.uk1_id);
        assertCells("312.5", "41.67", "2.08", R.id.sh1_id, R.id.sb1_id, R.id.sk1_id);
        assertCells("82.5", "11.0", "0.55", R.id.mh1_id, R.id.mb1_id, R.id.mk1_id,
                R.id.mh2_id, R.id.mb2_id, R.id.mk2_id);
        assertCells("112.5", "15.0", "0.75", R.id.dh2_id, R.id.db2_id, R.id.dk2_id);
        assertCells("224.44", "29.93", "1.5", R.id.uh2_id, R.id.ub2_id, R.id.uk2_id);
        assertCells("192.31", "25.64", "1.28", R.id.tenh3_id, R.id.tenb3_id, R.id.tenk3_id);
        assertCells("226.73", "30.23", "1.51", R.id.uh3_id, R.id.ub3_id, R.id.uk3_id);
        // One cell each from the sulfur, zinc and boron rows shows a dash when the other-nutrient
        // box is unticked.
        assertCells("-", "-", "-", R.id.slh1_id, R.id.znb2_id, R.id.brk3_id);

        // A phone set to Bengali formats numbers with its own digits; the doses must not change.
        Locale before = Locale.getDefault();
        // Recalculates with the same inputs under a bn-IN default locale; the finally block
        // restores the old default even if calculate throws, so later tests are unaffected.
        Locale.setDefault(new Locale("bn", "IN"));
        try {
            calculate();
        } finally {
            Locale.setDefault(before);
        }
        assertTrue(resultShown());
        assertCells("312.5", "41.67", "2.08", R.id.sh1_id, R.id.sb1_id, R.id.sk1_id);
    }

    @Test
    public void surplusNitrogenAndUnequalPAndKDosesBlankTheirCells() throws Exception {
        launch();
        select("Greengram (Sonali)");
        npk("500", "10", "300");
        calculate();
        // An N value of 500 exceeds the need, so the first nitrogen row of the second option shows
        // 0.00 rather than a negative dose.
        assertCells("0.00", "0.00", "0.00", R.id.uh2_id, R.id.ub2_id, R.id.uk2_id);
        assertCells("-", "-", "-", R.id.uh3_id, R.id.ub3_id, R.id.uk3_id,
                R.id.tenh3_id, R.id.tenb3_id, R.id.tenk3_id);
        // The unequal P and K needs blank the third option and raise this toast.
        assertEquals("Urea and 10:26:26 combination is not possible.", ShadowToast.getTextOfLatestToast());

        // Groundnut's P and K doses are both 60 here, and that much 10:26:26 carries more N than 16.
        select("Groundnut");
        // Only K changes here; N 500, P 10 and the ticked box carry over from the Greengram run.
        this.<TextView>view(R.id.k_id).setText("400");
        calculate();
        // 230.77 is 60 divided by 0.26, and a tenth of it, 23.08, exceeds the nitrogen need, so
        // the third option's first row shows 0.00.
        assertCells("230.77", "30.77", "1.54", R.id.tenh3_id, R.id.tenb3_id, R.id.tenk3_id);
        assertCells("0.00", "0.00", "0.00", R.id.uh3_id, R.id.ub3_id, R.id.uk3_id);
    }

    @Test
    public void sulfurZincAndBoronDosesForAFieldCrop() throws Exception {
        launch();
        select("Mustard");
        npk("300", "50", "300");
        // Boron 0.065 lies above the low band's end (0.06), so it takes the middle dose.
        other("5", "0.5", "0.065");
        calculate();
        // Zinc cells in options 1 and 3 match; option 2's zinc row is not checked here.
        assertEquals("ZnSo4, 7H2O", text(R.id.zn1_id));
        assertCells("17.14", "2.29", "0.11", R.id.znh1_id, R.id.znb1_id, R.id.znk1_id,
                R.id.znh3_id, R.id.znb3_id, R.id.znk3_id);
        // Option 1's sulfur dose is smaller than options 2 and 3, and the high test below drops it
        // to 0.00.
        assertCells("4.67", "0.62", "0.03", R.id.slh1_id, R.id.slb1_id, R.id.slk1_id);
        assertCells("38.0", "5.07", "0.25", R.id.slh2_id, R.id.slb2_id, R.id.slk2_id,
                R.id.slh3_id, R.id.slb3_id, R.id.slk3_id);
        assertCells("9.09", "1.21", "0.06", R.id.brh1_id, R.id.brb1_id, R.id.brk1_id,
                R.id.brh2_id, R.id.brb2_id, R.id.brk2_id);

        // A high sulfur test leaves SSP covering the need, and a blank boron shows dashes.
        this.<TextView>view(R.id.sl_id).setText("30");
        // Boron is cleared while zinc stays at 0.5, so the other-nutrient check still passes.
        this.<TextView>view(R.id.br_id).setText("");
        calculate();
        assertCells("0.00", "0.00", "0.00", R.id.slh1_id, R.id.slb1_id, R.id.slk1_id);
        assertCells("-", "-", "-", R.id.brh1_id, R.id.brb2_id, R.id.brk3_id);
    }

    @Test
    public void vegetableCropsGetNpkOnly() throws Exception {
        launch();
        select("Tomato");
        npk("250", "50", "300");
        other("5", "0.5", "0.1");
        calculate();
        // Same inputs as the Paddy test, but the first nitrogen cell differs (297.0 against
        // 270.0), so the dose depends on the crop.
        assertCells("297.0", "39.6", "1.98", R.id.uh1_id, R.id.ub1_id, R.id.uk1_id);
        assertCells("-", "-", "-", R.id.slh1_id, R.id.znh2_id, R.id.brh3_id);
        assertEquals(" Other Nutrient Parameter has not set yet for Tomato", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets text directly and leaves both checkboxes alone; zinc and boron keep whatever was typed
     * before.
     */
    private void fill(String n, String p, String k, String sulfur) {
        this.<TextView>view(R.id.n_id).setText(n);
        this.<TextView>view(R.id.p_id).setText(p);
        this.<TextView>view(R.id.k_id).setText(k);
        this.<TextView>view(R.id.sl_id).setText(sulfur);
    }

    /**
     * A valid result is put on screen first so that each refusal is shown to hide it, not merely
     * to leave it hidden.
     */
    private void showResult() {
        fill("250", "50", "300", "5");
        calculate();
        assertTrue(resultShown());
    }

    /**
     * The toast text is passed as the failure message so a failing row identifies itself.
     */
    private void assertRefused(String toast) {
        calculate();
        assertFalse(toast, resultShown());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFailedCheckHidesTheResultAndSaysWhy() throws Exception {
        launch();
        select("Paddy");
        npk("250", "50", "300");
        other("5", "", "");
        // Each row gives N, P, K, sulfur and the expected toast; zinc and boron stay blank from
        // other(), so an empty sulfur leaves no other nutrient, and "." cannot be parsed.
        String[][] refusals = {
                {"", "50", "300", "5", " Please enter N-P-K value."},
                {"2500", "50", "300", "5", "Range of Nitrogen between 0.0 and 2000.0"},
                {"250", "50", "300", "60", "Range of Sulfur between 0.0 and 50.0"},
                {"250", "50", "300", "", "Plz. enter at least one Other Nutrient."},
                {"250", ".", "300", "5", "Error occured. Please check value(s)."},
        };
        for (String[] refusal : refusals) {
            showResult();
            fill(refusal[0], refusal[1], refusal[2], refusal[3]);
            assertRefused(refusal[4]);
        }

        showResult();
        // Unticking both boxes also clears their fields, as the box tests above show.
        view(R.id.majorNutrientId).performClick();
        view(R.id.microNutrientId).performClick();
        assertRefused(" Please select any nutrient combination.");

        // Ticks the NPK box again, since it was unticked above.
        npk("250", "50", "300");
        showResult();
        select("------------------Select Crop------------------");
        assertRefused(" Please select a crop.");
        // NPK was ticked before this refusal, so a crop refusal also unticks both boxes.
        assertFalse(this.<CheckBox>view(R.id.majorNutrientId).isChecked());
        assertFalse(this.<CheckBox>view(R.id.microNutrientId).isChecked());
    }

    @Test
    public void outputHandlersHideAndShowTheirPartsOfTheTableAgain() throws Exception {
        launch();
        SecondActivity screen = (SecondActivity) activity;
        int[] header = {R.id.TableId, R.id.textviewId, R.id.kbb_id, R.id.kk_id};
        int[] major = {R.id.u1_row_id, R.id.s1_row_id, R.id.m1_row_id, R.id.u2_row_id,
                R.id.d2_row_id, R.id.m2_row_id, R.id.u3_row_id, R.id.ten3_row_id};
        int[] micro = {R.id.sl1_row_id, R.id.zn1_row_id, R.id.br1_row_id, R.id.sl2_row_id,
                R.id.zn2_row_id, R.id.br2_row_id, R.id.sl3_row_id, R.id.zn3_row_id, R.id.br3_row_id};
        // null is passed as the View argument, and these calls complete with it.
        screen.setHeaderOutputInvisible(null);
        screen.setMajorOutputInvisible(null);
        screen.setMicroOutputInvisible(null);
        assertVisibility(View.INVISIBLE, header, major, micro);
        screen.setHeaderOutputVisible(null);
        screen.setMajorOutputVisible(null);
        screen.setMicroOutputVisible(null);
        assertVisibility(View.VISIBLE, header, major, micro);
    }

    private void assertVisibility(int visibility, int[]... groups) {
        for (int[] ids : groups) {
            for (int id : ids) {
                // The resource entry name is the failure message, which shows which view has the
                // wrong visibility.
                assertEquals(activity.getResources().getResourceEntryName(id), visibility, view(id).getVisibility());
            }
        }
    }
}
