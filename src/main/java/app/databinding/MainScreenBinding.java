/*
 * Abstract binding that holds an action button, 26 ConstraintLayout panels, 26 ImageViews, a close
 * button, a title, a search field and 22 numbered labels. All of them arrive once through one
 * positional constructor and are kept in final fields. Labels 2 to 22 are also exposed under a
 * second field name that refers to the same TextView, so writing through either name changes one
 * view. The class binds no data and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MainScreenBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    /**
     * These fields are declared in name order (1, 10, 11, and so on), not numeric order. The
     * constructor assigns them numerically, so declaration order carries no meaning.
     */
    public final ImageView icon1;
    public final ImageView icon10;
    public final ImageView icon11;
    public final ImageView icon12;
    public final ImageView icon13;
    public final ImageView icon14;
    public final ImageView icon15;
    public final ImageView icon16;
    public final ImageView icon17;
    public final ImageView icon18;
    public final ImageView icon19;
    public final ImageView icon2;
    public final ImageView icon20;
    public final ImageView icon21;
    public final ImageView icon22;
    public final ImageView icon23;
    public final ImageView icon24;
    public final ImageView icon25;
    public final ImageView icon26;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final ImageView icon9;
    public final ImageButton closeButton;
    /**
     * Panels 1 to 26 are the layout containers. Unlike the labels, none of them has a second name.
     */
    public final ConstraintLayout panel1;
    public final ConstraintLayout panel10;
    public final ConstraintLayout panel11;
    public final ConstraintLayout panel12;
    public final ConstraintLayout panel13;
    public final ConstraintLayout panel14;
    public final ConstraintLayout panel15;
    public final ConstraintLayout panel16;
    public final ConstraintLayout panel17;
    public final ConstraintLayout panel18;
    public final ConstraintLayout panel19;
    public final ConstraintLayout panel2;
    public final ConstraintLayout panel20;
    public final ConstraintLayout panel21;
    public final ConstraintLayout panel22;
    public final ConstraintLayout panel23;
    public final ConstraintLayout panel24;
    public final ConstraintLayout panel25;
    public final ConstraintLayout panel26;
    public final ConstraintLayout panel3;
    public final ConstraintLayout panel4;
    public final ConstraintLayout panel5;
    public final ConstraintLayout panel6;
    public final ConstraintLayout panel7;
    public final ConstraintLayout panel8;
    public final ConstraintLayout panel9;
    /**
     * The search input is the only editable view this binding exposes.
     */
    public final EditText searchInput;
    /**
     * label1 has no alias. label2 to label22 each share their view with one of the named fields
     * below.
     */
    public final TextView label1;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView label15;
    public final TextView label16;
    public final TextView label17;
    public final TextView label18;
    public final TextView label19;
    public final TextView label2;
    public final TextView label20;
    public final TextView label21;
    public final TextView label22;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    /**
     * titleText is declared with the labels, but in the constructor it comes right after
     * closeButton, not with label1 to label22.
     */
    public final TextView titleText;
    // The option labels under the names the cycle log dialog reads (label2 to label22).
    public final TextView abdominalCrampsLabel;
    /**
     * Each named field is set from exactly one numbered label, following the alphabetical order of
     * the names. For example, acneLabel is label3 and wateryLabel is label22.
     */
    public final TextView acneLabel;
    public final TextView backPainLabel;
    public final TextView bloatingLabel;
    public final TextView constipationLabel;
    public final TextView creamyLabel;
    public final TextView diarrhoeaLabel;
    public final TextView dryLabel;
    public final TextView eggWhiteLabel;
    public final TextView headacheLabel;
    public final TextView heavyFlowLabel;
    public final TextView legCrampsLabel;
    public final TextView lightFlowLabel;
    public final TextView mediumFlowLabel;
    public final TextView otherLabel;
    public final TextView protectedSexLabel;
    public final TextView stickyLabel;
    public final TextView tenderBreastLabel;
    public final TextView tirednessLabel;
    public final TextView unprotectedSexLabel;
    public final TextView wateryLabel;
    /**
     * Holds 0, the same value the constructor passes to ViewDataBinding as its local field count.
     */
    public static final int DEFAULT_VALUE;

    static {
        // Because it is assigned in a static block and not inline, DEFAULT_VALUE is not a
        // compile-time constant, and other classes read it at run time.
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are positional and many share a type, so a subclass that swaps two panels, icons
     * or labels still compiles but binds the wrong view. The order is actionButton, panel1 to
     * panel26, closeButton, titleText, searchInput, icon1 to icon26, then label1 to label22.
     */
    public MainScreenBinding(Object bindingComponent, View root, MaterialButton actionButton, ConstraintLayout panel1,
            ConstraintLayout panel2, ConstraintLayout panel3, ConstraintLayout panel4, ConstraintLayout panel5,
            ConstraintLayout panel6, ConstraintLayout panel7, ConstraintLayout panel8, ConstraintLayout panel9,
            ConstraintLayout panel10, ConstraintLayout panel11, ConstraintLayout panel12, ConstraintLayout panel13,
            ConstraintLayout panel14, ConstraintLayout panel15, ConstraintLayout panel16, ConstraintLayout panel17,
            ConstraintLayout panel18, ConstraintLayout panel19, ConstraintLayout panel20, ConstraintLayout panel21,
            ConstraintLayout panel22, ConstraintLayout panel23, ConstraintLayout panel24, ConstraintLayout panel25,
            ConstraintLayout panel26, ImageButton closeButton, TextView titleText, EditText searchInput,
            ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
            ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8,
            ImageView icon9, ImageView icon10, ImageView icon11, ImageView icon12,
            ImageView icon13, ImageView icon14, ImageView icon15, ImageView icon16,
            ImageView icon17, ImageView icon18, ImageView icon19, ImageView icon20,
            ImageView icon21, ImageView icon22, ImageView icon23, ImageView icon24,
            ImageView icon25, ImageView icon26, TextView label1, TextView label2,
            TextView label3, TextView label4, TextView label5, TextView label6,
            TextView label7, TextView label8, TextView label9, TextView label10,
            TextView label11, TextView label12, TextView label13, TextView label14,
            TextView label15, TextView label16, TextView label17, TextView label18,
            TextView label19, TextView label20, TextView label21, TextView label22) {
        // Zero local fields, so ViewDataBinding registers no field observers for this class.
        super(bindingComponent, root, 0);
        // Each view reference is stored once. Because the fields are final, no view can be
        // replaced after construction.
        this.actionButton = actionButton;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.panel5 = panel5;
        this.panel6 = panel6;
        this.panel7 = panel7;
        this.panel8 = panel8;
        this.panel9 = panel9;
        this.panel10 = panel10;
        this.panel11 = panel11;
        this.panel12 = panel12;
        this.panel13 = panel13;
        this.panel14 = panel14;
        this.panel15 = panel15;
        this.panel16 = panel16;
        this.panel17 = panel17;
        this.panel18 = panel18;
        this.panel19 = panel19;
        this.panel20 = panel20;
        this.panel21 = panel21;
        this.panel22 = panel22;
        this.panel23 = panel23;
        this.panel24 = panel24;
        this.panel25 = panel25;
        this.panel26 = panel26;
        // In the argument list these three come between the panels and the icons.
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.searchInput = searchInput;
        // Icons are assigned in numeric order, whatever order the fields are declared in above.
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.icon12 = icon12;
        this.icon13 = icon13;
        this.icon14 = icon14;
        this.icon15 = icon15;
        this.icon16 = icon16;
        this.icon17 = icon17;
        this.icon18 = icon18;
        this.icon19 = icon19;
        this.icon20 = icon20;
        this.icon21 = icon21;
        this.icon22 = icon22;
        this.icon23 = icon23;
        this.icon24 = icon24;
        this.icon25 = icon25;
        this.icon26 = icon26;
        // All 22 numbered labels are stored first, and the aliases below reuse the same arguments.
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        // The aliases take the same constructor arguments as label2 to label22. Changing which
        // view is passed as a numbered label therefore moves its named field with it.
        this.abdominalCrampsLabel = label2;
        this.acneLabel = label3;
        this.backPainLabel = label4;
        this.bloatingLabel = label5;
        this.constipationLabel = label6;
        this.creamyLabel = label7;
        this.diarrhoeaLabel = label8;
        this.dryLabel = label9;
        this.eggWhiteLabel = label10;
        this.headacheLabel = label11;
        this.heavyFlowLabel = label12;
        this.legCrampsLabel = label13;
        this.lightFlowLabel = label14;
        this.mediumFlowLabel = label15;
        this.otherLabel = label16;
        this.protectedSexLabel = label17;
        this.stickyLabel = label18;
        this.tenderBreastLabel = label19;
        this.tirednessLabel = label20;
        this.unprotectedSexLabel = label21;
        this.wateryLabel = label22;
    }
}
