/*
 * Holds direct references to the views of one inflated screen layout, so callers can reach them
 * without repeated lookups. inflate turns the layout resource into a view tree, adds it to a
 * parent only when asked, and hands the root to bind. bind fetches each required child by resource
 * ID in a fixed order and passes them all to the private constructor, which only stores them. If
 * any lookup comes back null, bind names the first missing ID and throws instead of returning a
 * partly filled object. Every field is final and set once, so a built instance never changes which
 * views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import util.ViewFinder;

public final class FlipGridBinding {

	/**
	 * Root of the tree that bind received, kept private and exposed through getRoot; the very same
	 * object is also stored in rowPanel.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LinearLayout footer;

	@NonNull
	public final TextView titleText;

	/**
	 * backImage1 to backImage7 are looked up back to back in bind; if one is absent, bind stops
	 * there and the later ones are never searched.
	 */
	@NonNull
	public final ImageView backImage1;

	@NonNull
	public final ImageView backImage2;

	@NonNull
	public final ImageView backImage3;

	@NonNull
	public final ImageView backImage4;

	@NonNull
	public final ImageView backImage5;

	@NonNull
	public final ImageView backImage6;

	@NonNull
	public final ImageView backImage7;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final RelativeLayout panel;

	/**
	 * Each of the seven flip views is required: an absent one aborts bind before any instance
	 * exists, so these fields are never null on a built object.
	 */
	@NonNull
	public final EasyFlipView flipCard1;

	@NonNull
	public final EasyFlipView flipCard2;

	@NonNull
	public final EasyFlipView flipCard3;

	@NonNull
	public final EasyFlipView flipCard4;

	@NonNull
	public final EasyFlipView flipCard5;

	@NonNull
	public final EasyFlipView flipCard6;

	@NonNull
	public final EasyFlipView flipCard7;

	@NonNull
	public final RelativeLayout cardHolder1;

	@NonNull
	public final RelativeLayout cardHolder2;

	@NonNull
	public final CardView card1;

	@NonNull
	public final CardView card2;

	@NonNull
	public final CardView card3;

	@NonNull
	public final CardView card4;

	@NonNull
	public final CardView card5;

	@NonNull
	public final Switch toggle;

	/**
	 * Not found by ID: bind stores the root itself here, so this field and rootView always refer
	 * to the same object and it can never be the view reported as missing.
	 */
	@NonNull
	public final RelativeLayout rowPanel;

	@NonNull
	public final ImageView frontImage1;

	@NonNull
	public final ImageView frontImage2;

	@NonNull
	public final ImageView frontImage3;

	@NonNull
	public final ImageView frontImage4;

	@NonNull
	public final ImageView frontImage5;

	@NonNull
	public final ImageView frontImage6;

	@NonNull
	public final ImageView frontImage7;

	@NonNull
	public final ImageView badge8;

	@NonNull
	public final ImageView badge9;

	@NonNull
	public final LinearLayout contentList;

	@NonNull
	public final RelativeLayout tile1;

	@NonNull
	public final RelativeLayout tile2;

	@NonNull
	public final RelativeLayout tile3;

	@NonNull
	public final RelativeLayout tile4;

	@NonNull
	public final RelativeLayout tile5;

	@NonNull
	public final ImageView thumb1;

	@NonNull
	public final ImageView thumb2;

	@NonNull
	public final ImageView thumb3;

	@NonNull
	public final ImageView thumb4;

	@NonNull
	public final ImageView thumb5;

	@NonNull
	public final RelativeLayout tile6;

	@NonNull
	public final Button actionButton;

	@NonNull
	public final RelativeLayout tile7;

	@NonNull
	public final RelativeLayout tile8;

	@NonNull
	public final RelativeLayout tile9;

	@NonNull
	public final RelativeLayout tile10;

	@NonNull
	public final RelativeLayout tile11;

	@NonNull
	public final TextView subtitleText;

	/**
	 * Private, so instances come only from bind, directly or through inflate, which checks every
	 * argument for null before calling. The constructor does no checks of its own and just copies
	 * each reference into its field.
	 */
	private FlipGridBinding(
			@NonNull RelativeLayout rootView,
			@NonNull LinearLayout footer,
			@NonNull TextView titleText,
			@NonNull ImageView backImage1,
			@NonNull ImageView backImage2,
			@NonNull ImageView backImage3,
			@NonNull ImageView backImage4,
			@NonNull ImageView backImage5,
			@NonNull ImageView backImage6,
			@NonNull ImageView backImage7,
			@NonNull FrameLayout frame,
			@NonNull RelativeLayout panel,
			@NonNull EasyFlipView flipCard1,
			@NonNull EasyFlipView flipCard2,
			@NonNull EasyFlipView flipCard3,
			@NonNull EasyFlipView flipCard4,
			@NonNull EasyFlipView flipCard5,
			@NonNull EasyFlipView flipCard6,
			@NonNull EasyFlipView flipCard7,
			@NonNull RelativeLayout cardHolder1,
			@NonNull RelativeLayout cardHolder2,
			@NonNull CardView card1,
			@NonNull CardView card2,
			@NonNull CardView card3,
			@NonNull CardView card4,
			@NonNull CardView card5,
			@NonNull Switch toggle,
			@NonNull RelativeLayout rowPanel,
			@NonNull ImageView frontImage1,
			@NonNull ImageView frontImage2,
			@NonNull ImageView frontImage3,
			@NonNull ImageView frontImage4,
			@NonNull ImageView frontImage5,
			@NonNull ImageView frontImage6,
			@NonNull ImageView frontImage7,
			@NonNull ImageView badge8,
			@NonNull ImageView badge9,
			@NonNull LinearLayout contentList,
			@NonNull RelativeLayout tile1,
			@NonNull RelativeLayout tile2,
			@NonNull RelativeLayout tile3,
			@NonNull RelativeLayout tile4,
			@NonNull RelativeLayout tile5,
			@NonNull ImageView thumb1,
			@NonNull ImageView thumb2,
			@NonNull ImageView thumb3,
			@NonNull ImageView thumb4,
			@NonNull ImageView thumb5,
			@NonNull RelativeLayout tile6,
			@NonNull Button actionButton,
			@NonNull RelativeLayout tile7,
			@NonNull RelativeLayout tile8,
			@NonNull RelativeLayout tile9,
			@NonNull RelativeLayout tile10,
			@NonNull RelativeLayout tile11,
			@NonNull TextView subtitleText) {
		this.rootView = rootView;
		this.footer = footer;
		this.titleText = titleText;
		this.backImage1 = backImage1;
		this.backImage2 = backImage2;
		this.backImage3 = backImage3;
		this.backImage4 = backImage4;
		this.backImage5 = backImage5;
		this.backImage6 = backImage6;
		this.backImage7 = backImage7;
		this.frame = frame;
		this.panel = panel;
		this.flipCard1 = flipCard1;
		this.flipCard2 = flipCard2;
		this.flipCard3 = flipCard3;
		this.flipCard4 = flipCard4;
		this.flipCard5 = flipCard5;
		this.flipCard6 = flipCard6;
		this.flipCard7 = flipCard7;
		this.cardHolder1 = cardHolder1;
		this.cardHolder2 = cardHolder2;
		this.card1 = card1;
		this.card2 = card2;
		this.card3 = card3;
		this.card4 = card4;
		this.card5 = card5;
		this.toggle = toggle;
		this.rowPanel = rowPanel;
		this.frontImage1 = frontImage1;
		this.frontImage2 = frontImage2;
		this.frontImage3 = frontImage3;
		this.frontImage4 = frontImage4;
		this.frontImage5 = frontImage5;
		this.frontImage6 = frontImage6;
		this.frontImage7 = frontImage7;
		this.badge8 = badge8;
		this.badge9 = badge9;
		this.contentList = contentList;
		this.tile1 = tile1;
		this.tile2 = tile2;
		this.tile3 = tile3;
		this.tile4 = tile4;
		this.tile5 = tile5;
		this.thumb1 = thumb1;
		this.thumb2 = thumb2;
		this.thumb3 = thumb3;
		this.thumb4 = thumb4;
		this.thumb5 = thumb5;
		this.tile6 = tile6;
		this.actionButton = actionButton;
		this.tile7 = tile7;
		this.tile8 = tile8;
		this.tile9 = tile9;
		this.tile10 = tile10;
		this.tile11 = tile11;
		this.subtitleText = subtitleText;
	}

	/**
	 * Returns the same root view that bind was given; after inflate with attachToParent true it is
	 * already a child of parent.
	 */
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout resource with parent supplied but attach set to false, so LayoutInflater
	 * can use parent to build the root's layout parameters without adding it; the add is then done
	 * explicitly. Example: inflate(inflater, container, false) gives a binding whose root has
	 * layout parameters from container but no parent yet; with true, the root is first added as
	 * container's last child.
	 */
	@NonNull
	public static FlipGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(2131492915, parent, false);
		// When attachToParent is true, parent must not be null, because addView is called on it
		// directly.
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after the optional add, so if a view is missing the exception is thrown
		// after the root has already joined parent.
		return bind(root);
	}

	/**
	 * Accepts the root of a tree inflated from this layout. The root must be a RelativeLayout
	 * because it is cast twice, for rowPanel and for rootView; any other type fails with
	 * ClassCastException. Each required child comes from ViewFinder.findChildViewById, and a null
	 * result counts as missing.
	 */
	@NonNull
	public static FlipGridBinding bind(@NonNull View rootView) {
		// Leaves the block at the first missing view; id then names the view to report.
		int id;
		// The labeled block replaces deeply nested checks: the success path returns from inside
		// it, so the code after the block runs only after a break.
		missingId: {
			// id is set before each lookup, so whichever check breaks, id already holds the ID of
			// the view that was just searched.
			id = 2131296339;
			LinearLayout footer = ViewFinder.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			id = 2131296341;
			TextView titleText = ViewFinder.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = 2131296372;
			ImageView backImage1 = ViewFinder.findChildViewById(rootView, id);
			if (backImage1 == null) {
				break missingId;
			}

			id = 2131296378;
			ImageView backImage2 = ViewFinder.findChildViewById(rootView, id);
			if (backImage2 == null) {
				break missingId;
			}

			id = 2131296379;
			ImageView backImage3 = ViewFinder.findChildViewById(rootView, id);
			if (backImage3 == null) {
				break missingId;
			}

			id = 2131296380;
			ImageView backImage4 = ViewFinder.findChildViewById(rootView, id);
			if (backImage4 == null) {
				break missingId;
			}

			id = 2131296381;
			ImageView backImage5 = ViewFinder.findChildViewById(rootView, id);
			if (backImage5 == null) {
				break missingId;
			}

			id = 2131296382;
			ImageView backImage6 = ViewFinder.findChildViewById(rootView, id);
			if (backImage6 == null) {
				break missingId;
			}

			id = 2131296383;
			ImageView backImage7 = ViewFinder.findChildViewById(rootView, id);
			if (backImage7 == null) {
				break missingId;
			}

			id = 2131296388;
			FrameLayout frame = ViewFinder.findChildViewById(rootView, id);
			if (frame == null) {
				break missingId;
			}

			id = 2131296392;
			RelativeLayout panel = ViewFinder.findChildViewById(rootView, id);
			if (panel == null) {
				break missingId;
			}

			id = 2131296435;
			EasyFlipView flipCard1 = ViewFinder.findChildViewById(rootView, id);
			if (flipCard1 == null) {
				break missingId;
			}

			id = 2131296436;
			EasyFlipView flipCard2 = ViewFinder.findChildViewById(rootView, id);
			if (flipCard2 == null) {
				break missingId;
			}

			id = 2131296437;
			EasyFlipView flipCard3 = ViewFinder.findChildViewById(rootView, id);
			if (flipCard3 == null) {
				break missingId;
			}

			id = 2131296438;
			EasyFlipView flipCard4 = ViewFinder.findChildViewById(rootView, id);
			if (flipCard4 == null) {
				break missingId;
			}

			id = 2131296439;
			EasyFlipView flipCard5 = ViewFinder.findChildViewById(rootView, id);
			if (flipCard5 == null) {
				break missingId;
			}

			id = 2131296440;
			EasyFlipView flipCard6 = ViewFinder.findChildViewById(rootView, id);
			if (flipCard6 == null) {
				break missingId;
			}

			id = 2131296441;
			EasyFlipView flipCard7 = ViewFinder.findChildViewById(rootView, id);
			if (flipCard7 == null) {
				break missingId;
			}

			id = 2131296443;
			RelativeLayout cardHolder1 = ViewFinder.findChildViewById(rootView, id);
			if (cardHolder1 == null) {
				break missingId;
			}

			id = 2131296444;
			RelativeLayout cardHolder2 = ViewFinder.findChildViewById(rootView, id);
			if (cardHolder2 == null) {
				break missingId;
			}

			id = 2131296446;
			CardView card1 = ViewFinder.findChildViewById(rootView, id);
			if (card1 == null) {
				break missingId;
			}

			id = 2131296447;
			CardView card2 = ViewFinder.findChildViewById(rootView, id);
			if (card2 == null) {
				break missingId;
			}

			id = 2131296448;
			CardView card3 = ViewFinder.findChildViewById(rootView, id);
			if (card3 == null) {
				break missingId;
			}

			id = 2131296449;
			CardView card4 = ViewFinder.findChildViewById(rootView, id);
			if (card4 == null) {
				break missingId;
			}

			id = 2131296450;
			CardView card5 = ViewFinder.findChildViewById(rootView, id);
			if (card5 == null) {
				break missingId;
			}

			id = 2131296578;
			Switch toggle = ViewFinder.findChildViewById(rootView, id);
			if (toggle == null) {
				break missingId;
			}

			// Cast from the root instead of looked up, so id is not updated here. A wrong root
			// type ends bind with ClassCastException rather than the missing-view message, and the
			// next lookup overwrites id anyway.
			RelativeLayout rowPanel = (RelativeLayout) rootView;

			id = 2131296619;
			ImageView frontImage1 = ViewFinder.findChildViewById(rootView, id);
			if (frontImage1 == null) {
				break missingId;
			}

			id = 2131296620;
			ImageView frontImage2 = ViewFinder.findChildViewById(rootView, id);
			if (frontImage2 == null) {
				break missingId;
			}

			id = 2131296621;
			ImageView frontImage3 = ViewFinder.findChildViewById(rootView, id);
			if (frontImage3 == null) {
				break missingId;
			}

			id = 2131296622;
			ImageView frontImage4 = ViewFinder.findChildViewById(rootView, id);
			if (frontImage4 == null) {
				break missingId;
			}

			id = 2131296623;
			ImageView frontImage5 = ViewFinder.findChildViewById(rootView, id);
			if (frontImage5 == null) {
				break missingId;
			}

			id = 2131296624;
			ImageView frontImage6 = ViewFinder.findChildViewById(rootView, id);
			if (frontImage6 == null) {
				break missingId;
			}

			id = 2131296625;
			ImageView frontImage7 = ViewFinder.findChildViewById(rootView, id);
			if (frontImage7 == null) {
				break missingId;
			}

			id = 2131296653;
			ImageView badge8 = ViewFinder.findChildViewById(rootView, id);
			if (badge8 == null) {
				break missingId;
			}

			id = 2131296663;
			ImageView badge9 = ViewFinder.findChildViewById(rootView, id);
			if (badge9 == null) {
				break missingId;
			}

			id = 2131296816;
			LinearLayout contentList = ViewFinder.findChildViewById(rootView, id);
			if (contentList == null) {
				break missingId;
			}

			id = 2131296825;
			RelativeLayout tile1 = ViewFinder.findChildViewById(rootView, id);
			if (tile1 == null) {
				break missingId;
			}

			id = 2131296826;
			RelativeLayout tile2 = ViewFinder.findChildViewById(rootView, id);
			if (tile2 == null) {
				break missingId;
			}

			id = 2131296827;
			RelativeLayout tile3 = ViewFinder.findChildViewById(rootView, id);
			if (tile3 == null) {
				break missingId;
			}

			id = 2131296828;
			RelativeLayout tile4 = ViewFinder.findChildViewById(rootView, id);
			if (tile4 == null) {
				break missingId;
			}

			id = 2131296829;
			RelativeLayout tile5 = ViewFinder.findChildViewById(rootView, id);
			if (tile5 == null) {
				break missingId;
			}

			id = 2131296871;
			ImageView thumb1 = ViewFinder.findChildViewById(rootView, id);
			if (thumb1 == null) {
				break missingId;
			}

			id = 2131296872;
			ImageView thumb2 = ViewFinder.findChildViewById(rootView, id);
			if (thumb2 == null) {
				break missingId;
			}

			id = 2131296873;
			ImageView thumb3 = ViewFinder.findChildViewById(rootView, id);
			if (thumb3 == null) {
				break missingId;
			}

			id = 2131296874;
			ImageView thumb4 = ViewFinder.findChildViewById(rootView, id);
			if (thumb4 == null) {
				break missingId;
			}

			id = 2131296875;
			ImageView thumb5 = ViewFinder.findChildViewById(rootView, id);
			if (thumb5 == null) {
				break missingId;
			}

			id = 2131296876;
			RelativeLayout tile6 = ViewFinder.findChildViewById(rootView, id);
			if (tile6 == null) {
				break missingId;
			}

			id = 2131296879;
			Button actionButton = ViewFinder.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = 2131296954;
			RelativeLayout tile7 = ViewFinder.findChildViewById(rootView, id);
			if (tile7 == null) {
				break missingId;
			}

			id = 2131296955;
			RelativeLayout tile8 = ViewFinder.findChildViewById(rootView, id);
			if (tile8 == null) {
				break missingId;
			}

			id = 2131296956;
			RelativeLayout tile9 = ViewFinder.findChildViewById(rootView, id);
			if (tile9 == null) {
				break missingId;
			}

			id = 2131296957;
			RelativeLayout tile10 = ViewFinder.findChildViewById(rootView, id);
			if (tile10 == null) {
				break missingId;
			}

			id = 2131296958;
			RelativeLayout tile11 = ViewFinder.findChildViewById(rootView, id);
			if (tile11 == null) {
				break missingId;
			}

			id = 2131296988;
			TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			// Reached only when every lookup succeeded. The argument order must match the
			// constructor exactly: many neighbours share a type, so a swap still compiles. For
			// example, exchanging flipCard1 and flipCard2 here would silently bind each field to
			// the other view.
			return new FlipGridBinding((RelativeLayout) rootView, footer, titleText, backImage1, backImage2, backImage3, backImage4, backImage5,
					backImage6, backImage7, frame, panel, flipCard1, flipCard2, flipCard3, flipCard4, flipCard5, flipCard6,
					flipCard7, cardHolder1, cardHolder2, card1, card2, card3, card4, card5, toggle, rowPanel, frontImage1,
					frontImage2, frontImage3, frontImage4, frontImage5, frontImage6, frontImage7, badge8, badge9, contentList, tile1, tile2, tile3,
					tile4, tile5, thumb1, thumb2, thumb3, thumb4, thumb5, tile6, actionButton, tile7, tile8, tile9,
					tile10, tile11, subtitleText);
		}
		// id holds the ID of the first lookup that returned null, and getResourceName turns it
		// into its package:type/entry form so the message names the view in the layout.
		String missingId = rootView.getResources().getResourceName(id);
		// Because lookups stop at the first gap, only one missing view is named, even when several
		// are absent from the layout.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
