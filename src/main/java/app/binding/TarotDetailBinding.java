/*
 * Binds one inflated layout to typed references for 24 child views plus the root, so callers reach
 * the card images, text fields, card-count buttons, guide panel and scroll view without repeating
 * lookups. inflate builds the view tree from a fixed layout resource, attaches it to a parent if
 * asked, and passes it to bind. bind finds each child by id and either returns a fully populated
 * instance or throws, so a returned instance holds no null view. Every field is final and set once
 * by the private constructor, so the references stay tied to the tree they were found in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind or inflate, because the constructor is private and only bind calls
 * it.
 */
public final class TarotDetailBinding {
    /**
     * Holds the same object as containerTwo, because bind passes the root view for both arguments.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout containerOne;
    public final RelativeLayout containerTwo;
    public final ImageButton guideCloseButton;
    public final ImageView imageEight;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageNine;
    public final ImageView imageOne;
    public final ImageView imageSeven;
    public final ImageView imageSix;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final LinearLayout fourCardButton;
    public final LinearLayout linearLayoutFive;
    public final LinearLayout linearLayoutFour;
    public final LinearLayout threeCardButton;
    public final LinearLayout linearLayoutOne;
    public final LinearLayout fiveCardButton;
    public final LinearLayout linearLayoutSix;
    public final LinearLayout oneCardButton;
    public final LinearLayout linearLayoutThree;
    public final LinearLayout guidePanel;
    public final ScrollView scrollView;
    public final TextView affirmationText;
    public final TextView dateTitleText;

    /**
     * Stores the references without checking them and relies on bind having already rejected any
     * null lookup.
     */
    private TarotDetailBinding(RelativeLayout rootView, LinearLayout linearLayoutOne, TextView affirmationText, TextView dateTitleText, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven, ImageView imageEight, ImageView imageNine, LinearLayout guidePanel, RelativeLayout containerOne, ScrollView scrollView, RelativeLayout containerTwo, LinearLayout linearLayoutThree, LinearLayout linearLayoutFour, LinearLayout linearLayoutFive, LinearLayout linearLayoutSix, ImageButton guideCloseButton, LinearLayout fiveCardButton, LinearLayout fourCardButton, LinearLayout threeCardButton, LinearLayout oneCardButton) {
        this.rootView = rootView;
        this.linearLayoutOne = linearLayoutOne;
        this.affirmationText = affirmationText;
        this.dateTitleText = dateTitleText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.guidePanel = guidePanel;
        this.containerOne = containerOne;
        this.scrollView = scrollView;
        this.containerTwo = containerTwo;
        this.linearLayoutThree = linearLayoutThree;
        this.linearLayoutFour = linearLayoutFour;
        this.linearLayoutFive = linearLayoutFive;
        this.linearLayoutSix = linearLayoutSix;
        this.guideCloseButton = guideCloseButton;
        this.fiveCardButton = fiveCardButton;
        this.fourCardButton = fourCardButton;
        this.threeCardButton = threeCardButton;
        this.oneCardButton = oneCardButton;
    }

    /**
     * Searches under view with ViewBindings.findChildViewById in a fixed order. The && chains
     * short-circuit, so the search stops at the first lookup that returns null. A view that is
     * found but has a different class fails its cast with ClassCastException instead of reaching
     * the missing-view message.
     */
    public static TarotDetailBinding bind(View view) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        LinearLayout linearLayoutOne;
        TextView affirmationText;
        TextView dateTitleText;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        ImageView imageFour;
        ImageView imageFive;
        ImageView imageSix;
        ImageView imageSeven;
        ImageView imageEight;
        ImageView imageNine;
        LinearLayout guidePanel;
        RelativeLayout containerOne;
        ScrollView scrollView;
        LinearLayout linearLayoutThree;
        LinearLayout linearLayoutFour;
        LinearLayout linearLayoutFive;
        LinearLayout linearLayoutSix;
        ImageButton guideCloseButton;
        LinearLayout fiveCardButton;
        LinearLayout fourCardButton;
        LinearLayout threeCardButton;
        LinearLayout oneCardButton;
        // First group of 15 lookups. If any one of them is null, control skips both blocks and
        // falls through to the throw.
        if ((linearLayoutOne = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296334)) != null
                && (affirmationText = (TextView) ViewBindings.findChildViewById(view, id = 2131296335)) != null
                && (dateTitleText = (TextView) ViewBindings.findChildViewById(view, id = 2131296337)) != null
                && (imageOne = (ImageView) ViewBindings.findChildViewById(view, id = 2131296372)) != null
                && (imageTwo = (ImageView) ViewBindings.findChildViewById(view, id = 2131296378)) != null
                && (imageThree = (ImageView) ViewBindings.findChildViewById(view, id = 2131296379)) != null
                && (imageFour = (ImageView) ViewBindings.findChildViewById(view, id = 2131296380)) != null
                && (imageFive = (ImageView) ViewBindings.findChildViewById(view, id = 2131296381)) != null
                && (imageSix = (ImageView) ViewBindings.findChildViewById(view, id = 2131296382)) != null
                && (imageSeven = (ImageView) ViewBindings.findChildViewById(view, id = 2131296383)) != null
                && (imageEight = (ImageView) ViewBindings.findChildViewById(view, id = 2131296384)) != null
                && (imageNine = (ImageView) ViewBindings.findChildViewById(view, id = 2131296385)) != null
                && (guidePanel = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296476)) != null
                && (containerOne = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296492)) != null
                && (scrollView = (ScrollView) ViewBindings.findChildViewById(view, id = 2131296688)) != null) {
            // The root itself serves as containerTwo. This cast runs only after the first group
            // has succeeded, and it throws ClassCastException if view is not a RelativeLayout.
            RelativeLayout containerTwo = (RelativeLayout) view;
            // Second group of 9 lookups. A null here also falls through to the throw, with id left
            // at the id that failed.
            if ((linearLayoutThree = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296802)) != null
                    && (linearLayoutFour = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296810)) != null
                    && (linearLayoutFive = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296811)) != null
                    && (linearLayoutSix = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296812)) != null
                    && (guideCloseButton = (ImageButton) ViewBindings.findChildViewById(view, id = 2131296869)) != null
                    && (fiveCardButton = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131297049)) != null
                    && (fourCardButton = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131297051)) != null
                    && (threeCardButton = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131297086)) != null
                    && (oneCardButton = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131297088)) != null) {
                // The first and seventeenth arguments are the same root object, so getRoot() and
                // containerTwo return the same view.
                return new TarotDetailBinding(containerTwo, linearLayoutOne, affirmationText, dateTitleText, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight, imageNine, guidePanel, containerOne, scrollView, containerTwo, linearLayoutThree, linearLayoutFour, linearLayoutFive, linearLayoutSix, guideCloseButton, fiveCardButton, fourCardButton, threeCardButton, oneCardButton);
            }
        }
        // Reached only after a lookup returned null. For example, if imageFive is absent, the
        // chain stops with id set to imageFive's id, and getResourceName turns that id into its
        // resource name. getResourceName throws Resources.NotFoundException instead if the id is
        // unknown to the view's resources.
        String resourceName = view.getResources().getResourceName(id);
        // A layout that lacks a required child surfaces to callers as this NullPointerException,
        // not as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attach set to false, so viewGroup only supplies layout parameters, and then
     * adds the view itself when asked. viewGroup must be non-null when attachToParent is true,
     * because addView is called on it.
     */
    public static TarotDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(2131492921, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after any addView. If a required child is missing, the exception is thrown
        // even though the view is already attached to the parent.
        return TarotDetailBinding.bind(view);
    }

    /**
     * Returns the view that inflate produced or that bind was given.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
