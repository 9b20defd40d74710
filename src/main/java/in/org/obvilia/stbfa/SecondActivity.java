/*
 * Turns a chosen crop and soil-test readings into fertilizer amounts and shows them in a result
 * table with three fertilizer options. onCreate binds every view and installs one click handler.
 * That handler reads the two checkboxes and up to six inputs and loads the crop's three dose
 * levels per nutrient. It maps each soil reading to the High, Middle or Low dose by band, then
 * either fills the table or hides it and queues toasts. Dose levels, readings and recommendations
 * live in Double fields that survive between presses, while the per-press flags are locals. Every
 * amount is given in kg per hectare, then divided by 7.5 for kg per bigha and by a further 20 for
 * kg per katha.
 */
package in.org.obvilia.stbfa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * One screen whose inputs, labels and result cells are all fields, so the click handler and the
 * public display helpers below write to the same views.
 */
public class SecondActivity extends AppCompatActivity {

    /**
     * Pressing this button runs the whole read, validate, compute and display sequence in the
     * listener set up in onCreate.
     */
    private Button b;
    /**
     * Inputs for the N, P, K, sulfur, zinc and boron soil readings. An empty string means "not
     * entered", and any other text goes through Double.parseDouble on each press.
     */
    private EditText n,p,k,sl,zn,br;
    /**
     * Labels and result cells. In a cell name, h, b and k mark the kg/ha, kg/bigha and kg/katha
     * columns, and the digit 1, 2 or 3 marks the option row. kbb, kh, kb and kk are the column
     * headings, and textView shows the selected crop.
     */
    private TextView u1,s1,m1,mb1,mb2,mh1,
            mh2,mk1,mk2,tu,kb,kk,
            kbb,kh,uh1,ub1,uk1,sh1,sb1,sk1,
            uh2,ub2,uk2,dh2,db2,dk2,ten3,tenh3,tenb3,tenk3,textView,
            brb1,brb2, brb3,uh3,ub3,uk3,brh1,brh2,brh3,
            brk1, brk2, brk3, dum;
    /**
     * Row labels for the DAP and second urea row of option 2 and the urea row of option 3.
     */
    private TextView d2,u2,u3;
    /**
     * Label of the MOP row in option 2.
     */
    private TextView m2;
    /**
     * Sulfur amount cells for the three option rows. slh1, slb1 and slk1 use the formula that also
     * subtracts SSP sulfur; the other two rows share one value.
     */
    private TextView slk1, slh1,slb1,usm,slk2,slh2,slb2,slk3,slh3,slb3;
    /**
     * Per crop, the Low, Middle and High fields hold the three dose levels, Tested holds the
     * parsed reading and Recomended holds the chosen level. None of them is cleared between
     * presses, so a value stays from an earlier press until a later one overwrites it. For
     * example, vegetable crops never touch the sulfur, boron or zinc levels.
     */
    Double n_Low,n_Middle, n_High,p_Low,p_Middle,p_High,k_Low,k_Middle,k_High,
            sl_Low,sl_Middle,sl_High,br_Low,br_Middle,br_High,zn_Low,zn_Middle,
            zn_High,n_Recomended, p_Recomended, k_Recomended,
            sl_Recomended, br_Recomended, zn_Recomended,
            n_Tested, p_Tested, k_Tested,
            sl_Tested, br_Tested, zn_Tested;
    /**
     * Zinc and borax amount cells for the three option rows, plus the row labels zn1, zn2 and br1
     * to br3.
     */
    private TextView zn2,znb1,zn1,znh1,znk1,
            br1,br2,br3,
            znh2,znk2,znb2,znh3,znk3,znb3;
    private TableRow blnk1;
    /**
     * Row containers that the set...OutputVisible and set...OutputInvisible helpers show or hide
     * as whole rows.
     */
    private TableRow br1r,br2r,br3r;
    private TableRow sl1r,sl2r,sl3r;
    private TableRow zn1r,zn2r,zn3r;
    private TableRow u1r,u2r,u3r;
    private TableRow s1r;
    private TableRow m1r,m2r;
    private TableRow d2r;
    private TableRow ten3r;
    /**
     * resultTable is the view the click handler hides or shows as a whole on each press.
     */
    private TableLayout microTable,majorTable,resultTable;
    /**
     * majorcb gates the N, P and K inputs and microcb gates the sulfur, zinc and boron inputs.
     * Each press reads these checkboxes to decide which groups are validated and computed.
     */
    private CheckBox microcb,majorcb;
    private TextView sl1,sl2,sl3;
    private TextView zn3;
    /**
     * Spinner entries loaded from a string-array resource. The click handler matches the selected
     * entry by its exact text, so a change to the resource text must be mirrored in the crop
     * branches.
     */
    private String [] cropsName;
    private Spinner spinner;
    /**
     * Set at the start of every press and read later by displayHeader and by the vegetable toast.
     */
    private String selectedCrops;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_second);



        microTable = findViewById(R.id.microTableId);
        majorTable = findViewById(R.id.majorTableId);
        b = findViewById(R.id.buttonId);
        n = findViewById(R.id.n_id);
        p = findViewById(R.id.p_id);
        k = findViewById(R.id.k_id);
        sl = findViewById(R.id.sl_id);
        br = findViewById(R.id.br_id);
        zn = findViewById(R.id.zn_id);
        // All six inputs start disabled; setMajorVisible and setMicroVisible enable a group once
        // its checkbox is checked.
        n.setEnabled(false);
        p.setEnabled(false);
        k.setEnabled(false);
        sl.setEnabled(false);
        zn.setEnabled(false);
        br.setEnabled(false);

        resultTable = findViewById(R.id.TableId);


        microcb = findViewById(R.id.microNutrientId);
        majorcb = findViewById(R.id.majorNutrientId);

        cropsName = getResources().getStringArray(R.array.names);
        spinner = findViewById(R.id.spinnerId);
        textView = findViewById(R.id.textviewId);
        // Each spinner item is inflated from R.layout.sample_view, and its text goes into the view
        // with id cropSampleId.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.sample_view,R.id.cropSampleId,cropsName);
        spinner.setAdapter(adapter);

        u1 = findViewById(R.id.u1_id);
        s1 = findViewById(R.id.s1_id);
        m1 = findViewById(R.id.m1_id);
        sl1 = findViewById(R.id.sl1_id);
        br1 = findViewById(R.id.br1_id);
        zn1 = findViewById(R.id.zn1_id);
        d2 = findViewById(R.id.d2_id);
        u2 = findViewById(R.id.u2_id);
        m2 = findViewById(R.id.m2_id);
        sl2 = findViewById(R.id.sl2_id);
        br2 = findViewById(R.id.br2_id);
        zn2 = findViewById(R.id.zn2_id);
        u3 = findViewById(R.id.u3_id);
        ten3 = findViewById(R.id.ten3_id);
        sl3 = findViewById(R.id.sl3_id);
        br3 = findViewById(R.id.br3_id);
        zn3 = findViewById(R.id.zn3_id);

        kh = findViewById(R.id.kh_id);
        kb = findViewById(R.id.kb_id);
        kk = findViewById(R.id.kk_id);
        kbb = findViewById(R.id.kbb_id);
        uh1 = findViewById(R.id.uh1_id);
        ub1 = findViewById(R.id.ub1_id);
        uk1 = findViewById(R.id.uk1_id);
        uh2 = findViewById(R.id.uh2_id);
        ub2 = findViewById(R.id.ub2_id);
        uk2 = findViewById(R.id.uk2_id);
        uh3 = findViewById(R.id.uh3_id);
        ub3= findViewById(R.id.ub3_id);
        uk3 = findViewById(R.id.uk3_id);
        sh1 = findViewById(R.id.sh1_id);
        sb1= findViewById(R.id.sb1_id);
        sk1= findViewById(R.id.sk1_id);
        mh1 = findViewById(R.id.mh1_id);
        mb1= findViewById(R.id.mb1_id);
        mk1 = findViewById(R.id.mk1_id);
        mh2 = findViewById(R.id.mh2_id);
        mb2= findViewById(R.id.mb2_id);
        mk2 = findViewById(R.id.mk2_id);
        dh2 = findViewById(R.id.dh2_id);
        db2= findViewById(R.id.db2_id);
        dk2 = findViewById(R.id.dk2_id);
        tenh3 = findViewById(R.id.tenh3_id);
        tenb3= findViewById(R.id.tenb3_id);
        tenk3 = findViewById(R.id.tenk3_id);
        slh1 = findViewById(R.id.slh1_id);
        slb1= findViewById(R.id.slb1_id);
        slk1= findViewById(R.id.slk1_id);
        slh2 = findViewById(R.id.slh2_id);
        slb2= findViewById(R.id.slb2_id);
        slk2= findViewById(R.id.slk2_id);
        slh3 = findViewById(R.id.slh3_id);
        slb3= findViewById(R.id.slb3_id);
        slk3= findViewById(R.id.slk3_id);
        brh1 = findViewById(R.id.brh1_id);
        brb1= findViewById(R.id.brb1_id);
        brk1= findViewById(R.id.brk1_id);
        brh2 = findViewById(R.id.brh2_id);
        brb2= findViewById(R.id.brb2_id);
        brk2= findViewById(R.id.brk2_id);
        brh3 = findViewById(R.id.brh3_id);
        brb3= findViewById(R.id.brb3_id);
        brk3= findViewById(R.id.brk3_id);
        znh1 = findViewById(R.id.znh1_id);
        znb1= findViewById(R.id.znb1_id);
        znk1= findViewById(R.id.znk1_id);
        znh2 = findViewById(R.id.znh2_id);
        znb2= findViewById(R.id.znb2_id);
        znk2= findViewById(R.id.znk2_id);
        znh3 = findViewById(R.id.znh3_id);
        znb3= findViewById(R.id.znb3_id);
        znk3= findViewById(R.id.znk3_id);

        u1r = findViewById(R.id.u1_row_id);
        u2r = findViewById(R.id.u2_row_id);
        u3r = findViewById(R.id.u3_row_id);
        s1r = findViewById(R.id.s1_row_id);
        m1r = findViewById(R.id.m1_row_id);
        m2r = findViewById(R.id.m2_row_id);
        d2r = findViewById(R.id.d2_row_id);
        ten3r = findViewById(R.id.ten3_row_id);
        sl1r = findViewById(R.id.sl1_row_id);
        sl2r = findViewById(R.id.sl2_row_id);
        sl3r = findViewById(R.id.sl3_row_id);
        zn1r = findViewById(R.id.zn1_row_id);
        zn2r = findViewById(R.id.zn2_row_id);
        zn3r = findViewById(R.id.zn3_row_id);
        br1r = findViewById(R.id.br1_row_id);
        br2r = findViewById(R.id.br2_row_id);
        br3r = findViewById(R.id.br3_row_id);



        // The table stays hidden until a press passes every check, and it is hidden again on any
        // later error or exception.
        resultTable.setVisibility(View.INVISIBLE);

        // Every press runs the whole calculation from scratch. Any exception inside, such as a
        // parse failure, lands in the catch at the end, which hides the output and shows a generic
        // toast.
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Soil test ranges (low / medium / high) for each nutrient
                    final Double a_n_l_l = 0.0, a_n_l_h = 280.0, a_n_m_l = 280.0, a_n_m_h = 450.0,
                            a_n_h_l = 450.0, a_n_h_h = 2000.0,
                            a_p_l_l = 0.0, a_p_l_h = 45.0, a_p_m_l = 45.0, a_p_m_h = 90.0,
                            a_p_h_l = 90.0, a_p_h_h = 500.0,
                            a_k_l_l = 0.0, a_k_l_h = 200.0, a_k_m_l = 200.0, a_k_m_h = 350.0,
                            a_k_h_l = 350.0, a_k_h_h = 1000.0,
                            a_sl_l_l = 0.0, a_sl_l_h = 12.0, a_sl_m_l = 12.0, a_sl_m_h = 24.0,
                            a_sl_h_l = 24.0, a_sl_h_h = 50.0,
                            a_br_l_l = 0.0, a_br_l_h = 0.06, a_br_m_l = 0.06, a_br_m_h = 0.24,
                            a_br_h_l = 0.24, a_br_h_h = 0.36,
                            a_zn_l_l = 0.0, a_zn_l_h = 0.6, a_zn_m_l = 0.6, a_zn_m_h = 2.0,
                            a_zn_h_l = 2.0, a_zn_h_h = 5.0;
                    // The int flags act as booleans. -1 means the check behind a flag did not run
                    // on this press, so its toast stays silent. master_error collects every
                    // failure, and a value of 1 sends the press to the error branch instead of
                    // computing.
                    int npk_is_selected = 0, other_is_selected = 0, master_error = 0,
                            any_nutrient_is_selected = -1,crop_is_selected = 0,
                            error_n_range = 0, error_p_range = 0, error_k_range = 0, error_major_range = 0,
                            error_sl_range = 0, error_zn_range = 0, error_br_range = 0, error_micro_range = 0,
                            major_empty = -1, sulfur_empty = -1, zinc_empty = -1, boron_empty = -1, all_other_empty = -1;
                    // Set to 1 by vegetable crops, which have no sulfur, zinc or boron levels.
                    // With it set, the micro part of the table is filled with dashes.
                    int vegetable = 0;
                    // Sulfur that SSP and ZnSO4 already supply, in kg/ha before rounding. Both
                    // reset to 0.0 on every press, so a product not computed this press adds no
                    // sulfur to the sulfur deduction.
                    Double temp_sl_from_ssp, temp_sl_from_zinc;
                    temp_sl_from_ssp = 0.0;
                    temp_sl_from_zinc = 0.0;



                    // Clearing the inputs of an unchecked group makes the reads below return "",
                    // so text typed before the box was unchecked is never parsed.
                    if(!majorcb.isChecked()){
                        npk_is_selected = 0;
                        n.setText("");
                        p.setText("");
                        k.setText("");
                    }
                    else{
                        npk_is_selected = 1;
                    }

                    // Reading happens after the clearing above, so the strings reflect the
                    // checkbox state of this press.
                    String ns =n.getText().toString();
                    String ps = p.getText().toString();
                    String ks =k.getText().toString();

                    if(!microcb.isChecked()){
                        other_is_selected = 0;
                        sl.setText("");
                        zn.setText("");
                        br.setText("");
                    }
                    else{
                        other_is_selected = 1;
                    }

                    String sls =sl.getText().toString();
                    String brs = br.getText().toString();
                    String zns = zn.getText().toString();

                    // Neither group is checked, so there is nothing to compute. Later checks still
                    // run, and more toasts can follow.
                    if(npk_is_selected == 0 && other_is_selected == 0){
                        master_error = 1;
                        any_nutrient_is_selected = 0;
                    }

                    else if(npk_is_selected == 0 || (other_is_selected == 1 && npk_is_selected == 1) || other_is_selected == 0){
                        any_nutrient_is_selected = 1;
                    }

                    selectedCrops = spinner.getSelectedItem().toString();
                    // The placeholder entry counts as no crop. The nutrient checks below still
                    // run, so their toasts can appear together with the crop toast.
                    if (selectedCrops.equals("------------------Select Crop------------------")) {
                        crop_is_selected = 0;
                        master_error = 1;
                    }
                    else{
                        crop_is_selected = 1;

                        // Each field-crop branch sets all eighteen levels, Low, Middle and High
                        // for N, P, K, sulfur, boron and zinc. For Paddy the Middle N dose is
                        // 100.0, and the band logic below picks that level for an N reading of
                        // 300.
                        if (selectedCrops.equals("Paddy")) {
                            n_Low = 80.0;
                            n_Middle = 100.0;
                            n_High = 120.0;
                            p_Low = 40.0;
                            p_Middle = 50.0;
                            p_High = 60.0;
                            k_Low = 40.0;
                            k_Middle = 50.0;
                            k_High = 60.0;
                            sl_Low = 8.0;
                            sl_Middle = 10.0;
                            sl_High = 12.0;
                            br_Low = 0.8;
                            br_Middle = 1.0;
                            br_High = 1.2;
                            zn_Low = 4.0;
                            zn_Middle = 5.0;
                            zn_High = 6.0;
                        }

                        else if (selectedCrops.equals("Jute")) {
                            // Jute's boron levels are all 0.0, so the borax amount comes out as 0
                            // whatever boron reading is entered.
                            n_Low = 64.0;
                            n_Middle = 80.0;
                            n_High = 96.0;
                            p_Low = 32.0;
                            p_Middle = 40.0;
                            p_High = 48.0;
                            k_Low = 32.0;
                            k_Middle = 40.0;
                            k_High = 48.0;
                            sl_Low = 8.0;
                            sl_Middle = 10.0;
                            sl_High = 12.0;
                            br_Low = 0.0;
                            br_Middle = 0.0;
                            br_High = 0.0;
                            zn_Low = 4.0;
                            zn_Middle = 5.0;
                            zn_High = 6.0;

                        }

                        else if (selectedCrops.equals("Wheat")) {
                            n_Low = 96.0;
                            n_Middle = 120.0;
                            n_High = 144.0;
                            p_Low = 48.0;
                            p_Middle = 60.0;
                            p_High = 72.0;
                            k_Low = 48.0;
                            k_Middle = 60.0;
                            k_High = 72.0;
                            sl_Low = 8.0;
                            sl_Middle = 10.0;
                            sl_High = 12.0;
                            br_Low = 0.8;
                            br_Middle = 1.0;
                            br_High = 1.0;
                            zn_Low = 8.0;
                            zn_Middle = 10.0;
                            zn_High = 12.0;

                        }

                        else if (selectedCrops.equals("Mustard")) {
                            n_Low = 64.0;
                            n_Middle = 80.0;
                            n_High = 96.0;
                            p_Low = 32.0;
                            p_Middle = 40.0;
                            p_High = 48.0;
                            k_Low = 32.0;
                            k_Middle = 40.0;
                            k_High = 48.0;
                            sl_Low = 24.0;
                            sl_Middle = 30.0;
                            sl_High = 36.0;
                            br_Low = 0.8;
                            br_Middle = 1.0;
                            br_High = 1.2;
                            zn_Low = 2.4;
                            zn_Middle = 3.0;
                            zn_High = 3.6;

                        }

                        else if (selectedCrops.equals("Sesame")) {
                            n_Low = 48.0;
                            n_Middle = 60.0;
                            n_High = 70.0;
                            p_Low = 24.0;
                            p_Middle = 30.0;
                            p_High = 36.0;
                            k_Low = 24.0;
                            k_Middle = 30.0;
                            k_High = 36.0;
                            sl_Low = 24.0;
                            sl_Middle = 30.0;
                            sl_High = 36.0;
                            br_Low = 0.8;
                            br_Middle = 1.0;
                            br_High = 1.2;
                            zn_Low = 2.4;
                            zn_Middle = 3.0;
                            zn_High = 3.6;

                        }

                        else if (selectedCrops.equals("Lentil")) {
                            n_Low = 20.0;
                            n_Middle = 25.0;
                            n_High = 30.0;
                            p_Low = 40.0;
                            p_Middle = 50.0;
                            p_High = 60.0;
                            k_Low = 20.0;
                            k_Middle = 25.0;
                            k_High = 30.0;
                            sl_Low = 24.0;
                            sl_Middle = 30.0;
                            sl_High = 36.0;
                            br_Low = 0.8;
                            br_Middle = 1.0;
                            br_High = 1.2;
                            zn_Low = 4.0;
                            zn_Middle = 5.0;
                            zn_High = 6.0;

                        }

                        else if (selectedCrops.equals("Maize")) {
                            n_Low = 64.0;
                            n_Middle = 80.0;
                            n_High = 96.0;
                            p_Low = 40.0;
                            p_Middle = 50.0;
                            p_High = 60.0;
                            k_Low = 40.0;
                            k_Middle = 50.0;
                            k_High = 60.0;
                            sl_Low = 8.0;
                            sl_Middle = 10.0;
                            sl_High = 12.0;
                            br_Low = 0.8;
                            br_Middle = 1.0;
                            br_High = 1.2;
                            zn_Low = 4.0;
                            zn_Middle = 5.0;
                            zn_High = 6.0;

                        }

                        else if (selectedCrops.equals("Greengram (Sonali)")) {
                            n_Low = 16.0;
                            n_Middle = 20.0;
                            n_High = 24.0;
                            p_Low = 40.0;
                            p_Middle = 50.0;
                            p_High = 60.0;
                            k_Low = 16.0;
                            k_Middle = 20.0;
                            k_High = 24.0;
                            sl_Low = 24.0;
                            sl_Middle = 30.0;
                            sl_High = 36.0;
                            br_Low = 0.4;
                            br_Middle = 0.5;
                            br_High = 0.6;
                            zn_Low = 2.4;
                            zn_Middle = 3.0;
                            zn_High = 3.6;

                        }

                        else if (selectedCrops.equals("Blackgram (B-76)")) {
                            n_Low = 16.0;
                            n_Middle = 20.0;
                            n_High = 24.0;
                            p_Low = 32.0;
                            p_Middle = 40.0;
                            p_High = 48.0;
                            k_Low = 16.0;
                            k_Middle = 20.0;
                            k_High = 24.0;
                            sl_Low = 24.0;
                            sl_Middle = 30.0;
                            sl_High = 36.0;
                            br_Low = 0.4;
                            br_Middle = 0.5;
                            br_High = 0.6;
                            zn_Low = 2.4;
                            zn_Middle = 3.0;
                            zn_High = 3.6;

                        }

                        else if (selectedCrops.equals("Chickpea")) {
                            n_Low = 24.0;
                            n_Middle = 30.0;
                            n_High = 36.0;
                            p_Low = 48.0;
                            p_Middle = 60.0;
                            p_High = 72.0;
                            k_Low = 24.0;
                            k_Middle = 30.0;
                            k_High = 36.0;
                            sl_Low = 24.0;
                            sl_Middle = 30.0;
                            sl_High = 36.0;
                            br_Low = 0.4;
                            br_Middle = 0.5;
                            br_High = 0.6;
                            zn_Low = 2.4;
                            zn_Middle = 3.0;
                            zn_High = 3.6;

                        }

                        else if (selectedCrops.equals("Groundnut")) {
                            n_Low = 16.0;
                            n_Middle = 20.0;
                            n_High = 24.0;
                            p_Low = 40.0;
                            p_Middle = 50.0;
                            p_High = 60.0;
                            k_Low = 60.0;
                            k_Middle = 75.0;
                            k_High = 90.0;
                            sl_Low = 48.0;
                            sl_Middle = 60.0;
                            sl_High = 72.0;
                            br_Low = 0.4;
                            br_Middle = 0.5;
                            br_High = 0.6;
                            zn_Low = 6.0;
                            zn_Middle = 7.5;
                            zn_High = 9.0;

                        }

                        // Vegetables: only N-P-K recommendations are set

                        else if (selectedCrops.equals("Tomato")) {
                            // From here each vegetable branch sets only the nine N, P and K levels
                            // and marks vegetable = 1. Sulfur, zinc and boron readings are still
                            // parsed and range-checked, so an out-of-range entry still blocks the
                            // result.
                            n_Low = 108.0;
                            n_Middle = 120.0;
                            n_High = 132.0;
                            p_Low = 54.0;
                            p_Middle = 60.0;
                            p_High = 66.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }

                        else if (selectedCrops.equals("Tomato (Hybrid)")) {
                            n_Low = 162.0;
                            n_Middle = 180.0;
                            n_High = 198.0;
                            p_Low = 81.0;
                            p_Middle = 90.0;
                            p_High = 99.0;
                            k_Low = 81.0;
                            k_Middle = 90.0;
                            k_High = 99.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Brinjal")) {
                            n_Low = 108.0;
                            n_Middle = 120.0;
                            n_High = 132.0;
                            p_Low = 54.0;
                            p_Middle = 60.0;
                            p_High = 66.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Brinjal (Hybrid)")) {
                            n_Low = 162.0;
                            n_Middle = 180.0;
                            n_High = 198.0;
                            p_Low = 81.0;
                            p_Middle = 90.0;
                            p_High = 99.0;
                            k_Low = 81.0;
                            k_Middle = 90.0;
                            k_High = 99.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Potato")) {
                            n_Low = 180.0;
                            n_Middle = 200.0;
                            n_High = 220.0;
                            p_Low = 135.0;
                            p_Middle = 150.0;
                            p_High = 165.0;
                            k_Low = 135.0;
                            k_Middle = 150.0;
                            k_High = 165.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Onion")) {
                            n_Low = 108.0;
                            n_Middle = 120.0;
                            n_High = 132.0;
                            p_Low = 54.0;
                            p_Middle = 60.0;
                            p_High = 66.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Chilli")) {
                            n_Low = 90.0;
                            n_Middle = 100.0;
                            n_High = 110.0;
                            p_Low = 45.0;
                            p_Middle = 50.0;
                            p_High = 55.0;
                            k_Low = 45.0;
                            k_Middle = 50.0;
                            k_High = 55.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Chilli (Hybrid)")) {
                            n_Low = 144.0;
                            n_Middle = 160.0;
                            n_High = 176.0;
                            p_Low = 72.0;
                            p_Middle = 80.0;
                            p_High = 88.0;
                            k_Low = 72.0;
                            k_Middle = 80.0;
                            k_High = 88.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Cucurbits")) {
                            n_Low = 72.0;
                            n_Middle = 80.0;
                            n_High = 88.0;
                            p_Low = 36.0;
                            p_Middle = 40.0;
                            p_High = 44.0;
                            k_Low = 36.0;
                            k_Middle = 40.0;
                            k_High = 44.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Cucurbits (Hybrid)")) {
                            n_Low = 108.0;
                            n_Middle = 120.0;
                            n_High = 132.0;
                            p_Low = 54.0;
                            p_Middle = 60.0;
                            p_High = 66.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Okra")) {
                            n_Low = 72.0;
                            n_Middle = 80.0;
                            n_High = 88.0;
                            p_Low = 36.0;
                            p_Middle = 40.0;
                            p_High = 44.0;
                            k_Low = 36.0;
                            k_Middle = 40.0;
                            k_High = 44.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Okra (Hybrid)")) {
                            n_Low = 108.0;
                            n_Middle = 120.0;
                            n_High = 132.0;
                            p_Low = 54.0;
                            p_Middle = 60.0;
                            p_High = 66.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Pea and Beans")) {
                            n_Low = 18.0;
                            n_Middle = 20.0;
                            n_High = 22.0;
                            p_Low = 36.0;
                            p_Middle = 40.0;
                            p_High = 44.0;
                            k_Low = 18.0;
                            k_Middle = 20.0;
                            k_High = 22.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Pea and Beans (Hybrid)")) {
                            n_Low = 36.0;
                            n_Middle = 40.0;
                            n_High = 44.0;
                            p_Low = 72.0;
                            p_Middle = 80.0;
                            p_High = 88.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Cauliflower-early")) {
                            n_Low = 90.0;
                            n_Middle = 100.0;
                            n_High = 110.0;
                            p_Low = 45.0;
                            p_Middle = 50.0;
                            p_High = 55.0;
                            k_Low = 45.0;
                            k_Middle = 50.0;
                            k_High = 55.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Cauliflower-late")) {
                            n_Low = 108.0;
                            n_Middle = 120.0;
                            n_High = 132.0;
                            p_Low = 54.0;
                            p_Middle = 60.0;
                            p_High = 66.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Cauliflower-late (Hybrid)")) {
                            n_Low = 144.0;
                            n_Middle = 160.0;
                            n_High = 176.0;
                            p_Low = 72.0;
                            p_Middle = 80.0;
                            p_High = 88.0;
                            k_Low = 72.0;
                            k_Middle = 80.0;
                            k_High = 88.0;
                            vegetable = 1;
                        }

                        else if (selectedCrops.equals("Cabbage")) {
                            n_Low = 108.0;
                            n_Middle = 120.0;
                            n_High = 132.0;
                            p_Low = 54.0;
                            p_Middle = 60.0;
                            p_High = 66.0;
                            k_Low = 54.0;
                            k_Middle = 60.0;
                            k_High = 66.0;
                            vegetable = 1;

                        }
                        else if (selectedCrops.equals("Cabbage (Hybrid)")) {
                            n_Low = 144.0;
                            n_Middle = 160.0;
                            n_High = 176.0;
                            p_Low = 72.0;
                            p_Middle = 80.0;
                            p_High = 88.0;
                            k_Low = 72.0;
                            k_Middle = 80.0;
                            k_High = 88.0;
                            vegetable = 1;

                        }

                    }

                    // N, P and K parsing and banding run only when the major checkbox is checked,
                    // and only then are major_empty and the major range flags set.
                    if (npk_is_selected == 1) {

                        // All three majors are required; leaving any one empty raises the "Please
                        // enter N-P-K value." toast.
                        if (!ns.equals("") && !ps.equals("") && !ks.equals("")) {


                            major_empty = 0;
                            // Double.parseDouble throws NumberFormatException for text such as "."
                            // or "-". The outer catch then shows a generic toast and hides the
                            // result table.
                            n_Tested = Double.parseDouble(ns);
                            p_Tested = Double.parseDouble(ps);
                            k_Tested = Double.parseDouble(ks);

                            // The bands meet without a gap, and a value on a shared end falls in
                            // the lower band. A low soil test maps to the crop's High dose and a
                            // high test to its Low dose. Example for N: 250 gives n_High, 300 gives
                            // n_Middle and 500 gives n_Low; a value below 0 or above 2000 sets the
                            // error flag.
                            if (n_Tested >= a_n_l_l && n_Tested <= a_n_l_h) {
                                n_Recomended = n_High;

                            } else if (n_Tested >= a_n_m_l && n_Tested <= a_n_m_h) {
                                n_Recomended = n_Middle;

                            } else if (n_Tested >= a_n_h_l && n_Tested <= a_n_h_h) {
                                n_Recomended = n_Low;

                            } else if (n_Tested < a_n_l_l || n_Tested > a_n_h_h) {
                                error_n_range = 1;
                            }

                            //--------------------for p------------

                            if (p_Tested >= a_p_l_l && p_Tested <= a_p_l_h) {
                                // P bands are 0 to 45, above 45 to 90 and above 90 to 500. A
                                // reading of 45 falls in the low band and gives p_High, 60 gives
                                // p_Middle and 100 gives p_Low.
                                p_Recomended = p_High;

                            } else if (p_Tested >= a_p_m_l && p_Tested <= a_p_m_h) {
                                p_Recomended = p_Middle;

                            } else if (p_Tested >= a_p_h_l && p_Tested <= a_p_h_h) {
                                p_Recomended = p_Low;

                            } else if (p_Tested < a_p_l_l || p_Tested > a_p_h_h) {
                                error_p_range = 1;
                            }
                            //----------------------for k-----------

                            if (k_Tested >= a_k_l_l && k_Tested <= a_k_l_h) {
                                // K bands are 0 to 200, above 200 to 350 and above 350 to 1000. A
                                // reading of 200 gives k_High, 300 gives k_Middle and 1200 sets
                                // error_k_range.
                                k_Recomended = k_High;

                            } else if (k_Tested >= a_k_m_l && k_Tested <= a_k_m_h) {
                                k_Recomended = k_Middle;

                            } else if (k_Tested >= a_k_h_l && k_Tested <= a_k_h_h) {
                                k_Recomended = k_Low;

                            } else if (k_Tested < a_k_l_l || k_Tested > a_k_h_h) {
                                error_k_range = 1;
                            }
                        } else {
                            major_empty = 1;
                            master_error = 1;
                        }

                        // When the inputs were empty, the range flags are still 0 here, so only
                        // major_empty reports the problem.
                        if (error_n_range == 0 && error_p_range == 0 && error_k_range == 0) {
                            error_major_range = 0;

                        } else if (error_n_range == 1 || error_p_range == 1 || error_k_range == 1) {
                            error_major_range = 1;
                            master_error = 1;
                        }

                    }
                    if (other_is_selected == 1) {
                        // At least one of the three micro readings is needed. An empty one is
                        // simply skipped and later shown as dashes.
                        if (sls.equals("") && zns.equals("") && brs.equals("")) {
                            all_other_empty = 1;
                            master_error = 1;
                        }


                        else {
                            all_other_empty = 0;
                            if (sls.equals("")) {
                                sulfur_empty = 1;
                            } else {
                                sulfur_empty = 0;
                                // Each entered micro value is parsed separately. Text that does
                                // not parse throws at this point and falls through to the outer
                                // catch.
                                sl_Tested = Double.parseDouble(sls);
                            }
                            if (zns.equals("")) {
                                zinc_empty = 1;
                            } else {
                                zinc_empty = 0;
                                zn_Tested = Double.parseDouble(zns);
                            }
                            if (brs.equals("")) {
                                boron_empty = 1;
                            } else {
                                boron_empty = 0;
                                br_Tested = Double.parseDouble(brs);
                            }

//----------------------------------------------------------sulfur------------------

                            if(sulfur_empty==0) {
                                // Same scheme, with bands 0 to 12, above 12 to 24 and above 24 to 50.
                                // It runs only when sulfur was entered.
                                if (sl_Tested >= a_sl_l_l && sl_Tested <= a_sl_l_h) {
                                    sl_Recomended = sl_High;
                                } else if (sl_Tested >= a_sl_m_l && sl_Tested <= a_sl_m_h) {
                                    sl_Recomended = sl_Middle;
                                } else if (sl_Tested >= a_sl_h_l && sl_Tested <= a_sl_h_h) {
                                    sl_Recomended = sl_Low;
                                } else if (sl_Tested < a_sl_l_l || sl_Tested > a_sl_h_h) {
                                    error_sl_range = 1;

                                }

                            }



                            //----------------------------------------------zinc-----------------
                            if(zinc_empty==0) {
                                // Same scheme, with bands 0 to 0.6, above 0.6 to 2 and above 2 to 5.
                                // It runs only when zinc was entered.
                                if (zn_Tested >= a_zn_l_l && zn_Tested <= a_zn_l_h) {
                                    zn_Recomended = zn_High;
                                } else if (zn_Tested >= a_zn_m_l && zn_Tested <= a_zn_m_h) {
                                    zn_Recomended = zn_Middle;
                                } else if (zn_Tested >= a_zn_h_l && zn_Tested <= a_zn_h_h) {
                                    zn_Recomended = zn_Low;
                                } else if (zn_Tested < a_zn_l_l || zn_Tested > a_zn_h_h) {
                                    error_zn_range = 1;

                                }
                            }
//---------------------------------------------boron-----------------
                            if(boron_empty==0) {
                                // Same scheme, with bands 0 to 0.06, above 0.06 to 0.24 and above
                                // 0.24 to 0.36. It runs only when boron was entered.
                                if (br_Tested >= a_br_l_l && br_Tested <= a_br_l_h) {
                                    br_Recomended = br_High;
                                } else if (br_Tested >= a_br_m_l && br_Tested <= a_br_m_h) {
                                    br_Recomended = br_Middle;
                                } else if (br_Tested >= a_br_h_l && br_Tested <= a_br_h_h) {
                                    br_Recomended = br_Low;
                                } else if (br_Tested < a_br_l_l || br_Tested > a_br_h_h) {
                                    error_br_range = 1;

                                }
                            }

                            // A range error on any single micro nutrient blocks the whole result,
                            // including the N, P and K part.
                            if (error_sl_range == 1 || error_zn_range == 1 || error_br_range == 1) {
                                master_error = 1;
                                error_micro_range = 1;
                            }
                        }



                    }

                    if(master_error == 0){
                        textView.setVisibility(View.VISIBLE);
                        resultTable.setVisibility(View.VISIBLE);
                        // Headings and row labels are rewritten on every successful press before
                        // any value cells are filled.
                        displayHeader(v);
                        displayMajorHeader(v);
                        displayMicroHeader(v);

                        // This format keeps at most two fraction digits and drops trailing zeros.
                        // It always writes '.' and Latin digits, so Double.valueOf reads it back.
                        DecimalFormat twodec = new DecimalFormat("######.##", new DecimalFormatSymbols(Locale.US));

                        if (npk_is_selected == 1) {
                            // When N, P or K was left empty, major_empty is 1, so master_error is
                            // also 1 and this block is not reached.
                            if(major_empty == 0 && error_major_range == 0) {
                                // A recommendation is still null only if no band branch has ever
                                // assigned it. Replacing the null with 0.0 keeps the unboxing
                                // arithmetic below from throwing.
                                if(n_Recomended == null){

                                    n_Recomended = 0.0;
                                }

                                if(p_Recomended == null){

                                    p_Recomended = 0.0;
                                }

                                if(k_Recomended == null){

                                    k_Recomended = 0.0;
                                }
                                // The toast prints the raw Double levels, for example "100.0 :
                                // 50.0 : 50.0".
                                Toast.makeText(getApplicationContext(), "N:P:K (Recomended):  "+ n_Recomended + " : " + p_Recomended + " : " + k_Recomended,Toast.LENGTH_SHORT).show();

                                //Urea
                                //kg per ha.
                                Double uh = (n_Recomended) * 2.25;
                                //kg per bigha.
                                Double ub = uh / 7.5;
                                //kg per katha.
                                Double uk = ub / 20.0;
                                // All three sizes come from the unrounded kg/ha value and are then
                                // rounded separately. For Paddy with N reading 300, n_Middle 100
                                // gives 225 kg/ha, 30 kg/bigha and 1.5 kg/katha, shown as "225.0",
                                // "30.0" and "1.5" because a Double's toString keeps one decimal.
                                uh = Double.valueOf(twodec.format(uh));
                                ub = Double.valueOf(twodec.format(ub));
                                uk = Double.valueOf(twodec.format(uk));
                                uh1.setText("" + uh);
                                ub1.setText("" + ub);
                                uk1.setText("" + uk);

                                //SSP
                                //kg per ha.
                                Double sh = (p_Recomended) * 6.25;
                                //kg per bigha.
                                Double sb = sh / 7.5;
                                //kg per katha.
                                Double sk = sb / 20.0;
                                // SSP's sulfur share is computed later from this unrounded kg/ha
                                // figure, so it is stored before rounding replaces sh.
                                temp_sl_from_ssp = sh;
                                sh = Double.valueOf(twodec.format(sh));
                                sb = Double.valueOf(twodec.format(sb));
                                sk = Double.valueOf(twodec.format(sk));
                                sh1.setText("" + sh);
                                sb1.setText("" + sb);
                                sk1.setText("" + sk);


                                //MOP
                                //kg per ha.
                                Double mh = (k_Recomended) * 1.65;
                                //kg per bigha.
                                Double mb = mh / 7.5;
                                //kg per katha.
                                Double mk = mb / 20.0;
                                // With p_Middle and k_Middle both 50, MOP is 50 × 1.65 = 82.5
                                // kg/ha, which is 11.0 kg/bigha and 0.55 kg/katha.
                                mh = Double.valueOf(twodec.format(mh));
                                mb = Double.valueOf(twodec.format(mb));
                                mk = Double.valueOf(twodec.format(mk));
                                mh1.setText("" + mh);
                                mb1.setText("" + mb);
                                mk1.setText("" + mk);


                                //DAP
                                //kg per ha.
                                Double dh = (p_Recomended) * 2.25;
                                //kg per bigha.
                                Double db = dh / 7.5;
                                //kg per katha.
                                Double dk = db / 20.0;
                                // With P at 50, DAP is 50 × 2.25 = 112.5 kg/ha, which is 15.0
                                // kg/bigha and 0.75 kg/katha.
                                dh = Double.valueOf(twodec.format(dh));
                                db = Double.valueOf(twodec.format(db));
                                dk = Double.valueOf(twodec.format(dk));
                                dh2.setText("" + dh);
                                db2.setText("" + db);
                                dk2.setText("" + dk);

                                //Urea for the N not supplied by DAP

                                //kg per ha.
                                Double uhr = (n_Recomended - dh * 0.18) * 2.25;
                                //kg per bigha.
                                Double ubr = uhr / 7.5;
                                //kg per katha.
                                Double ukr = ubr / 20.0;
                                // The nitrogen that DAP supplies is taken from the rounded dh at a
                                // factor of 0.18. With N 100 and DAP 112.5, the remaining urea is
                                // (100 − 20.25) × 2.25 = 179.4375, shown as 179.44 kg/ha.
                                uhr = Double.valueOf(twodec.format(uhr));
                                ubr = Double.valueOf(twodec.format(ubr));
                                ukr = Double.valueOf(twodec.format(ukr));
                                // The result is negative when DAP already carries more N than the
                                // crop needs. For Lentil with N reading 500 (n_Low 20) and P
                                // reading 30 (p_High 60), DAP is 135 kg/ha carrying 24.3 N, so
                                // urea comes to −9.675 and the cells show "0.00".
                                if(uhr<0){
                                    uh2.setText("0.00");
                                    ub2.setText("0.00");
                                    uk2.setText("0.00");

                                }
                                else{
                                    uh2.setText("" + uhr);
                                    ub2.setText("" + ubr);
                                    uk2.setText("" + ukr);
                                }



                                //MOP

                                //kg per ha.
                                Double mhr = (k_Recomended) * 1.65;
                                //kg per bigha.
                                Double mbr = mhr / 7.5;
                                //kg per katha.
                                Double mkr = mbr / 20.0;
                                mhr = Double.valueOf(twodec.format(mhr));
                                mbr = Double.valueOf(twodec.format(mbr));
                                mkr = Double.valueOf(twodec.format(mkr));
                                mh2.setText("" + mhr);
                                mb2.setText("" + mbr);
                                mk2.setText("" + mkr);

                                // Double.equals compares the boxed values, so a 10:26:26-only plan
                                // is offered only when the P and K levels are exactly equal. For
                                // Paddy, P reading 30 (60) with K reading 300 (50) goes to the
                                // else branch.
                                if ((p_Recomended).equals(k_Recomended)) {
                                    //10-26-26
                                    //kg per ha.
                                    Double thc = (p_Recomended) * 100.0 / 26.0;
                                    //kg per bigha.
                                    Double tbc = thc / 7.5;
                                    //kg per katha.
                                    Double tkc = tbc / 20.0;
                                    // P and K are equal here, so dividing by 0.26 covers both. For
                                    // P = K = 50 this gives 192.31 kg/ha, 25.64 kg/bigha and 1.28
                                    // kg/katha.
                                    thc = Double.valueOf(twodec.format(thc));
                                    tbc = Double.valueOf(twodec.format(tbc));
                                    tkc = Double.valueOf(twodec.format(tkc));
                                    tenh3.setText("" + thc);
                                    tenb3.setText("" + tbc);
                                    tenk3.setText("" + tkc);


                                    //Urea for the N not supplied by 10-26-26

                                    //kg per ha.
                                    Double uhc = (n_Recomended - thc * 0.1) * 2.25;
                                    //kg per bigha.
                                    Double ubc = uhc / 7.5;
                                    //kg per katha.
                                    Double ukc = ubc / 20.0;
                                    // N supplied by 10:26:26 is 10% of the rounded amount. With N
                                    // 100 and 192.31 kg/ha, the urea is (100 − 19.231) × 2.25 =
                                    // 181.73 kg/ha.
                                    uhc = Double.valueOf(twodec.format(uhc));
                                    ubc = Double.valueOf(twodec.format(ubc));
                                    ukc = Double.valueOf(twodec.format(ukc));
                                    // As with DAP, 10:26:26 can carry more nitrogen than the crop needs.
                                    if(uhc<0){
                                        uh3.setText("0.00");
                                        ub3.setText("0.00");
                                        uk3.setText("0.00");
                                    }
                                    else{
                                        uh3.setText("" + uhc);
                                        ub3.setText("" + ubc);
                                        uk3.setText("" + ukc);
                                    }
                                }
                                else{
                                    // Option 3 is filled with dashes and a toast explains why,
                                    // while options 1 and 2 keep the values just written.
                                    uh3.setText("-");
                                    ub3.setText("-");
                                    uk3.setText("-");
                                    tenh3.setText("-");
                                    tenb3.setText("-");
                                    tenk3.setText("-");
                                    Toast.makeText(getApplicationContext(), "Urea and 10:26:26 combination is not possible.", Toast.LENGTH_SHORT).show();
                                }


                            }
                        }

                        else if (npk_is_selected == 0) {
                            // With the major group unchecked, every N, P and K cell in all three
                            // options is set to a dash.
                            displayMajorBlank(v);
                        }


                        if (other_is_selected == 1) {
                            if(all_other_empty == 0 && error_micro_range == 0){

                                // These null checks keep the unboxing below from throwing if no
                                // band branch has ever assigned a value. For a nutrient left empty
                                // this press, the recommendation may instead still hold a value
                                // from an earlier press.
                                if(sl_Recomended == null){
                                    sl_Recomended = 0.0;
                                }

                                if(zn_Recomended == null){
                                    zn_Recomended = 0.0;
                                }

                                if(br_Recomended == null){
                                    br_Recomended = 0.0;
                                }


                                // For a nutrient left empty, this toast shows 0.0 or whatever
                                // recommendation an earlier press left in the field.
                                Toast.makeText(getApplicationContext(), "Sl:Zn:Br (Recomended):  "+ sl_Recomended + " : " + zn_Recomended + " : " + br_Recomended,Toast.LENGTH_SHORT).show();
                                // Only field crops have sulfur, zinc and boron levels, so only
                                // they get ZnSO4, sulfur and borax amounts.
                                if(vegetable == 0){
                                    if(zinc_empty==0) {
                                        //ZnSo4
                                        //kg per ha.
                                        Double znh = zn_Recomended * 100.0 / 21.0;
                                        //kg per bigha.
                                        Double znb = znh / 7.5;
                                        //kg per katha.
                                        Double znk = znb / 20.0;
                                        // The unrounded kg/ha is kept for the sulfur deduction
                                        // below. For Paddy with zinc reading 0.5, zn_High 6.0
                                        // gives 28.57 kg/ha, 3.81 kg/bigha and 0.19 kg/katha,
                                        // written to all three option rows.
                                        temp_sl_from_zinc = znh;
                                        znh = Double.valueOf(twodec.format(znh));
                                        znb = Double.valueOf(twodec.format(znb));
                                        znk = Double.valueOf(twodec.format(znk));
                                        znh1.setText("" + znh);
                                        znb1.setText("" + znb);
                                        znk1.setText("" + znk);
                                        znh2.setText("" + znh);
                                        znb2.setText("" + znb);
                                        znk2.setText("" + znk);
                                        znh3.setText("" + znh);
                                        znb3.setText("" + znb);
                                        znk3.setText("" + znk);

                                    }
                                    else {
                                        // With zinc empty, temp_sl_from_zinc stays 0.0, so the
                                        // sulfur rows below deduct nothing for ZnSO4.
                                        znh1.setText("-");
                                        znb1.setText("-");
                                        znk1.setText("-");
                                        znh2.setText("-");
                                        znb2.setText("-");
                                        znk2.setText("-");
                                        znh3.setText("-");
                                        znb3.setText("-");
                                        znk3.setText("-");


                                    }


                                    // Row 1 deducts the sulfur already supplied by SSP (12%) and
                                    // ZnSO4 (10.5%), while rows 2 and 3 deduct only ZnSO4. The
                                    // remaining need is then multiplied by 100/90.
                                    if (sulfur_empty == 0) {
                                        //Sulfur left after SSP and ZnSo4
                                        //kg per ha.
                                        Double slh = (sl_Recomended - (((12.0 / 100.0) * temp_sl_from_ssp) + ((10.5 / 100.0) * temp_sl_from_zinc))) * 100 / 90.0;
                                        //kg per bigha.
                                        Double slb = slh / 7.5;
                                        //kg per katha.
                                        Double slk = slb / 20.0;
                                        slh = Double.valueOf(twodec.format(slh));
                                        slb = Double.valueOf(twodec.format(slb));
                                        slk = Double.valueOf(twodec.format(slk));
                                        // For Paddy with sulfur reading 10 (sl_High 12), SSP at
                                        // 375 kg/ha supplies 45 and ZnSO4 at 28.571 kg/ha supplies
                                        // 3.0. The result (12 − 48) × 100/90 = −40 is negative, so
                                        // row 1 shows "0.00".
                                        if (slh >= 0.0) {
                                            slh1.setText("" + slh);
                                            slb1.setText("" + slb);
                                            slk1.setText("" + slk);

                                        } else if (slh < 0) {
                                            slh1.setText("0.00");
                                            slb1.setText("0.00");
                                            slk1.setText("0.00");


                                        }


                                        //Sulfur left after ZnSo4
                                        //kg per ha.
                                        Double slhr = (sl_Recomended - ((10.5 / 100) * temp_sl_from_zinc)) * 100 / 90.0;
                                        //kg per bigha.
                                        Double slbr = slhr / 7.5;
                                        //kg per katha.
                                        Double slkr = slbr / 20.0;
                                        slhr = Double.valueOf(twodec.format(slhr));
                                        slbr = Double.valueOf(twodec.format(slbr));
                                        slkr = Double.valueOf(twodec.format(slkr));
                                        if (slhr >= 0.0) {
                                            slh2.setText("" + slhr);
                                            slb2.setText("" + slbr);
                                            slk2.setText("" + slkr);
                                            slh3.setText("" + slhr);
                                            slb3.setText("" + slbr);
                                            slk3.setText("" + slkr);

                                        } else if (slhr < 0.0) {
                                            slh2.setText("0.00");
                                            slb2.setText("0.00");
                                            slk2.setText("0.00");
                                            slh3.setText("0.00");
                                            slb3.setText("0.00");
                                            slk3.setText("0.00");

                                        }
                                    }
                                    else if(sulfur_empty==1){
                                        slh1.setText("-");
                                        slb1.setText("-");
                                        slk1.setText("-");
                                        slh2.setText("-");
                                        slb2.setText("-");
                                        slk2.setText("-");
                                        slh3.setText("-");
                                        slb3.setText("-");
                                        slk3.setText("-");


                                    }

                                    // Borax amount is the boron level divided by 0.11. For Paddy
                                    // with boron reading 0.05, br_High 1.2 gives 10.91 kg/ha, 1.45
                                    // kg/bigha and 0.07 kg/katha on all three rows.
                                    if (boron_empty == 0) {
                                        //Borax
                                        //kg per ha.
                                        Double brh = br_Recomended * 100.0 / 11.0;
                                        //kg per bigha.
                                        Double brb = brh / 7.5;
                                        //kg per katha.
                                        Double brk = brb / 20.0;
                                        brh = Double.valueOf(twodec.format(brh));
                                        brb = Double.valueOf(twodec.format(brb));
                                        brk = Double.valueOf(twodec.format(brk));
                                        brh1.setText("" + brh);
                                        brb1.setText("" + brb);
                                        brk1.setText("" + brk);
                                        brh2.setText("" + brh);
                                        brb2.setText("" + brb);
                                        brk2.setText("" + brk);
                                        brh3.setText("" + brh);
                                        brb3.setText("" + brb);
                                        brk3.setText("" + brk);
                                    }
                                    else if(boron_empty==1){
                                        brh1.setText("-");
                                        brb1.setText("-");
                                        brk1.setText("-");
                                        brh2.setText("-");
                                        brb2.setText("-");
                                        brk2.setText("-");
                                        brh3.setText("-");
                                        brb3.setText("-");
                                        brk3.setText("-");


                                    }
                                }



                                else if (vegetable == 1) {
                                    // Vegetables have no sulfur, zinc or boron levels, so the
                                    // toast names the crop and every micro cell shows a dash even
                                    // though valid readings were entered.
                                    Toast.makeText(getApplicationContext(), " Other Nutrient Parameter has not set yet for " + selectedCrops, Toast.LENGTH_SHORT).show();
                                    displayMicroBlank(v);
                                }
                            }
                        }

                        else if(other_is_selected == 0){
                            // With the micro group unchecked, all micro cells show a dash while
                            // the N, P and K part is filled as usual.
                            displayMicroBlank(v);
                        }

                    }

                    else if(master_error == 1){
                        // Output is hidden first. Each flag below is tested on its own, so one
                        // press can queue several toasts, for example both a missing crop and an
                        // empty N-P-K.
                        textView.setVisibility(View.INVISIBLE);
                        resultTable.setVisibility(View.INVISIBLE);
                        if(crop_is_selected == 0){
                            Toast.makeText(getApplicationContext(), " Please select a crop.",Toast.LENGTH_SHORT).show();
                            // A missing crop also unchecks both nutrient boxes.
                            majorcb.setChecked(false);
                            microcb.setChecked(false);
                        }
                        if(any_nutrient_is_selected == 0){
                            Toast.makeText(getApplicationContext(), " Please select any nutrient combination.",Toast.LENGTH_SHORT).show();
                        }
                        if(major_empty == 1){
                            Toast.makeText(getApplicationContext(), " Please enter N-P-K value.",Toast.LENGTH_SHORT).show();
                        }

                        if(error_n_range == 1){
                            // The limits are printed as Doubles, for example "between 0.0 and
                            // 2000.0".
                            Toast.makeText(getApplicationContext(), "Range of Nitrogen between " + a_n_l_l + " and " + a_n_h_h,Toast.LENGTH_SHORT).show();
                        }
                        if(error_p_range == 1){
                            Toast.makeText(getApplicationContext(), "Range of Phosphorus between " + a_p_l_l + " and " + a_p_h_h,Toast.LENGTH_SHORT).show();
                        }

                        if(error_k_range == 1){
                            Toast.makeText(getApplicationContext(), "Range of Potassium between " + a_k_l_l + " and " + a_k_h_h,Toast.LENGTH_SHORT).show();
                        }

                        if(all_other_empty == 1){
                            Toast.makeText(getApplicationContext(), "Plz. enter at least one Other Nutrient.",Toast.LENGTH_SHORT).show();
                        }

                        if(error_sl_range == 1){
                            Toast.makeText(getApplicationContext(), "Range of Sulfur between " + a_sl_l_l + " and " + a_sl_h_h,Toast.LENGTH_SHORT).show();
                        }

                        if(error_zn_range == 1){
                            Toast.makeText(getApplicationContext(), "Range of Zinc between " + a_zn_l_l + " and " + a_zn_h_h,Toast.LENGTH_SHORT).show();
                        }

                        if(error_br_range == 1){
                            Toast.makeText(getApplicationContext(), "Range of Boron between " + a_br_l_l + " and " + a_br_h_h,Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                catch(Exception e){
                    // Reached on any exception in the handler, most often a reading that
                    // Double.parseDouble rejects. Cells already written this press stay set but
                    // hidden.
                    textView.setVisibility(View.INVISIBLE);
                    resultTable.setVisibility(View.INVISIBLE);
                    Toast.makeText(SecondActivity.this, "Error occured. Please check value(s).",Toast.LENGTH_SHORT).show();
                }
            }


        });
    }




    /**
     * Reads majorcb's own state rather than the passed view. Unchecking clears the three inputs
     * before disabling them, so no stale text remains for a later press.
     */
    public void setMajorVisible(View v) {
        if(majorcb.isChecked()){
            n.setEnabled(true);
            p.setEnabled(true);
            k.setEnabled(true);

        }
        else{
            n.setText("");
            p.setText("");
            k.setText("");
            n.setEnabled(false);
            p.setEnabled(false);
            k.setEnabled(false);

        }
    }

    /**
     * Same pattern as setMajorVisible, applied to the sulfur, zinc and boron inputs and microcb.
     */
    public void setMicroVisible(View v) {
        if(microcb.isChecked()){
            sl.setEnabled(true);
            zn.setEnabled(true);
            br.setEnabled(true);
        }
        else{
            sl.setText("");
            zn.setText("");
            br.setText("");
            sl.setEnabled(false);
            zn.setEnabled(false);
            br.setEnabled(false);

        }
    }

    /**
     * Uses the selectedCrops value stored by the current press, so it is only correct after the
     * click handler has read the spinner.
     */
    public void displayHeader(View view){
        textView.setText("Crop: "+ selectedCrops);
        kbb.setText("Fertilizer");
        kh.setText("kg/ha");
        kb.setText("kg/bigha");
        kk.setText("kg/katha");
    }
    /**
     * Writes the row labels for the three major options: urea, SSP and MOP, then urea, DAP and
     * MOP, then urea and 10:26:26.
     */
    public void displayMajorHeader(View view){
        u1.setText("UREA");
        s1.setText("SSP");
        m1.setText("MOP");
        u2.setText("UREA");
        d2.setText("DAP");
        m2.setText("MOP");
        u3.setText("UREA");
        ten3.setText("10:26:26");

    }
    /**
     * Sets all 24 N, P and K value cells of the three options to a dash.
     */
    public void displayMajorBlank(View view){
        uh1.setText("-");
        ub1.setText("-");
        uk1.setText("-");
        sh1.setText("-");
        sb1.setText("-");
        sk1.setText("-");
        mh1.setText("-");
        mb1.setText("-");
        mk1.setText("-");
        uh2.setText("-");
        ub2.setText("-");
        uk2.setText("-");
        dh2.setText("-");
        db2.setText("-");
        dk2.setText("-");
        mh2.setText("-");
        mb2.setText("-");
        mk2.setText("-");
        uh3.setText("-");
        ub3.setText("-");
        uk3.setText("-");
        tenh3.setText("-");
        tenb3.setText("-");
        tenk3.setText("-");

    }
    /**
     * Writes the sulfur, ZnSO4 and borax row labels for each of the three options.
     */
    public void displayMicroHeader(View view){
        zn1.setText("ZnSo4, 7H2O");
        zn2.setText("ZnSo4, 7H2O");
        zn3.setText("ZnSo4, 7H2O");
        sl1.setText("SULFUR");
        sl2.setText("SULFUR");
        sl3.setText("SULFUR");
        br1.setText("BORUX");
        br2.setText("BORUX");
        br3.setText("BORUX");

    }
    /**
     * Sets all 27 sulfur, zinc and boron value cells of the three options to a dash.
     */
    public void displayMicroBlank(View view){

        slh1.setText("-");
        slb1.setText("-");
        slk1.setText("-");
        znh1.setText("-");
        znb1.setText("-");
        znk1.setText("-");
        brh1.setText("-");
        brb1.setText("-");
        brk1.setText("-");
        slh2.setText("-");
        slb2.setText("-");
        slk2.setText("-");
        znh2.setText("-");
        znb2.setText("-");
        znk2.setText("-");
        brh2.setText("-");
        brb2.setText("-");
        brk2.setText("-");
        slh3.setText("-");
        slb3.setText("-");
        slk3.setText("-");
        znh3.setText("-");
        znb3.setText("-");
        znk3.setText("-");
        brh3.setText("-");
        brb3.setText("-");
        brk3.setText("-");
    }

    /**
     * Shows the crop heading, the four column headings and the result table. INVISIBLE in the
     * companion method hides these views but keeps their layout space.
     */
    public void setHeaderOutputVisible(View view){
        textView.setVisibility(View.VISIBLE);
        kbb.setVisibility(View.VISIBLE);
        kh.setVisibility(View.VISIBLE);
        kb.setVisibility(View.VISIBLE);
        kk.setVisibility(View.VISIBLE);
        resultTable.setVisibility(View.VISIBLE);

    }
    public void setHeaderOutputInvisible(View view){
        textView.setVisibility(View.INVISIBLE);
        kbb.setVisibility(View.INVISIBLE);
        kh.setVisibility(View.INVISIBLE);
        kb.setVisibility(View.INVISIBLE);
        kk.setVisibility(View.INVISIBLE);
        resultTable.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows all eight major-nutrient rows across the three options.
     */
    public void setMajorOutputVisible(View view){
        u1r.setVisibility(View.VISIBLE);
        u2r.setVisibility(View.VISIBLE);
        u3r.setVisibility(View.VISIBLE);
        m1r.setVisibility(View.VISIBLE);
        m2r.setVisibility(View.VISIBLE);
        s1r.setVisibility(View.VISIBLE);
        d2r.setVisibility(View.VISIBLE);
        ten3r.setVisibility(View.VISIBLE);

    }
    /**
     * Hides the same eight rows; INVISIBLE keeps their space, so the table does not reflow.
     */
    public void setMajorOutputInvisible(View view){
        u1r.setVisibility(View.INVISIBLE);
        u2r.setVisibility(View.INVISIBLE);
        u3r.setVisibility(View.INVISIBLE);
        m1r.setVisibility(View.INVISIBLE);
        m2r.setVisibility(View.INVISIBLE);
        s1r.setVisibility(View.INVISIBLE);
        d2r.setVisibility(View.INVISIBLE);
        ten3r.setVisibility(View.INVISIBLE);

    }
    /**
     * Shows the sulfur row of each of the three options.
     */
    public void setSulfurOutputVisible(View view){
        sl1r.setVisibility(View.VISIBLE);
        sl2r.setVisibility(View.VISIBLE);
        sl3r.setVisibility(View.VISIBLE);

    }
    /**
     * Hides the three sulfur rows while keeping their space.
     */
    public void setSulfurOutputInvisible(View view){
        sl1r.setVisibility(View.INVISIBLE);
        sl2r.setVisibility(View.INVISIBLE);
        sl3r.setVisibility(View.INVISIBLE);

    }
    /**
     * Shows the ZnSO4 row of each option.
     */
    public void setZincOutputVisible(View view){
        zn1r.setVisibility(View.VISIBLE);
        zn2r.setVisibility(View.VISIBLE);
        zn3r.setVisibility(View.VISIBLE);

    }
    /**
     * Hides the three ZnSO4 rows while keeping their space.
     */
    public void setZincOutputInvisible(View view){
        zn1r.setVisibility(View.INVISIBLE);
        zn2r.setVisibility(View.INVISIBLE);
        zn3r.setVisibility(View.INVISIBLE);

    }
    /**
     * Shows the borax row of each option.
     */
    public void setBoronOutputVisible(View view){
        br1r.setVisibility(View.VISIBLE);
        br2r.setVisibility(View.VISIBLE);
        br3r.setVisibility(View.VISIBLE);

    }
    /**
     * Hides the three borax rows while keeping their space.
     */
    public void setBoronOutputInvisible(View view){
        br1r.setVisibility(View.INVISIBLE);
        br2r.setVisibility(View.INVISIBLE);
        br3r.setVisibility(View.INVISIBLE);

    }
    /**
     * Shows all nine micro rows, covering sulfur, zinc and boron in each of the three options.
     */
    public void setMicroOutputVisible(View view){
        setSulfurOutputVisible(view);
        setZincOutputVisible(view);
        setBoronOutputVisible(view);
    }
    /**
     * Has the same effect as calling the three micro Invisible helpers, but sets the nine rows
     * directly.
     */
    public void setMicroOutputInvisible(View view){
        sl1r.setVisibility(View.INVISIBLE);
        sl2r.setVisibility(View.INVISIBLE);
        sl3r.setVisibility(View.INVISIBLE);
        zn1r.setVisibility(View.INVISIBLE);
        zn2r.setVisibility(View.INVISIBLE);
        zn3r.setVisibility(View.INVISIBLE);
        br1r.setVisibility(View.INVISIBLE);
        br2r.setVisibility(View.INVISIBLE);
        br3r.setVisibility(View.INVISIBLE);

    }



}
