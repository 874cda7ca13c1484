/*
 * Fragment that shows a scrolling list of ten reading options and routes each one to a navigation
 * destination. The view binding exists only between onCreateView and onDestroyView, and every
 * other method reaches it through getBinding. onViewCreated plays a staggered entrance animation
 * on ten views and attaches ten click handlers. Each handler first writes a choice into the static
 * state held by picktarot.Companion and/or MenuFragment.MenuState, then navigates, so that state
 * is set before the next destination is created. onResume returns the list to the top each time
 * the fragment becomes visible again.
 */
package tirada.tarot.tarotmarsella;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import binding.SubtarotBinding;

/**
 * Fragmento que muestra diferentes categorías de lectura de tarot para el usuario.
 */
public final class subtarot extends Fragment {
  /**
   * Holds the binding, which is non-null only while the fragment's view exists; getBinding
   * enforces this.
   */
  private SubtarotBinding binding;

  /**
   * Método llamado cuando se crea la vista del fragmento.
   *
   * @param inflater           El inflador de diseños.
   * @param container          El contenedor del fragmento.
   * @param savedInstanceState El estado guardado del fragmento.
   * @return El vista raíz del fragmento.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing false leaves attaching the root to container to the fragment manager.
    this.binding = SubtarotBinding.inflate(inflater, container, false);
    FrameLayout root = getBinding().getRoot();
    return root;
  }

  /**
   * Método llamado cuando se destruye la vista del fragmento.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the binding stops it from keeping the destroyed view tree alive. Any getBinding
    // call after this point throws.
    this.binding = null;
  }

  /**
   * Método llamado cuando se reanuda el fragmento.
   */
  @Override
  public void onResume() {
    super.onResume();
    ScrollView scrollView = getBinding().scrollView;

    // Reinicia la posición de desplazamiento a la parte superior
    scrollView.scrollTo(0, 0);
  }

  /**
   * Método llamado cuando se crea la vista del fragmento.
   *
   * @param view               La vista del fragmento.
   * @param savedInstanceState El estado guardado del fragmento.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each view gets its own Animation instance because setStartOffset changes the object it is
    // called on. A shared instance would give every view the last offset.
    Animation slideIn = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);

    // Carga las animaciones para cada vista
    Animation slideIn2 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn3 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn4 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn5 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn6 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn7 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn8 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn9 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);
    Animation slideIn10 = AnimationUtils.loadAnimation(this.requireContext(), R.anim.show_up_little);

    // Aplica las animaciones a las vistas correspondientes
    this.getBinding().animView1.startAnimation(slideIn);

    // View n starts (n - 1) * 100 ms after the first, so the tenth view starts at 900 ms.
    slideIn2.setStartOffset(100L);
    this.getBinding().animView2.startAnimation(slideIn2);

    slideIn3.setStartOffset(200L);
    this.getBinding().animView3.startAnimation(slideIn3);

    slideIn4.setStartOffset(300L);
    this.getBinding().animView4.startAnimation(slideIn4);

    slideIn5.setStartOffset(400L);
    this.getBinding().animView5.startAnimation(slideIn5);

    slideIn6.setStartOffset(500L);
    this.getBinding().animView6.startAnimation(slideIn6);

    slideIn7.setStartOffset(600L);
    this.getBinding().animView7.startAnimation(slideIn7);

    slideIn8.setStartOffset(700L);
    this.getBinding().animView8.startAnimation(slideIn8);

    slideIn9.setStartOffset(800L);
    this.getBinding().animView9.startAnimation(slideIn9);

    slideIn10.setStartOffset(900L);
    this.getBinding().animView10.startAnimation(slideIn10);

    // Agrega listeners de clic a los botones
    this.getBinding().defaultButton.setOnClickListener(view1 -> onDefaultClick(subtarot.this, view1));
    this.getBinding().dailyButton.setOnClickListener(view1 -> onDailyClick(subtarot.this, view1));
    this.getBinding().cardButton.setOnClickListener(view1 -> onCardClick(subtarot.this, view1));
    this.getBinding().destinyButton.setOnClickListener(view1 -> onDestinyClick(subtarot.this, view1));
    this.getBinding().moneyButton.setOnClickListener(view1 -> onMoneyClick(subtarot.this, view1));
    this.getBinding().loveButton.setOnClickListener(view1 -> onLoveClick(subtarot.this, view1));
    this.getBinding().workButton.setOnClickListener(view1 -> onWorkClick(subtarot.this, view1));
    this.getBinding().healthButton.setOnClickListener(view1 -> onHealthClick(subtarot.this, view1));
    this.getBinding().yesNoButton.setOnClickListener(view1 -> onYesNoClick(subtarot.this, view1));
    this.getBinding().cardDrawButton.setOnClickListener(view1 -> onCardDrawClick(subtarot.this, view1));
  }

  private static final void onDefaultClick(subtarot fragment, View it) {
    // This handler changes no shared state before navigating to the menu.
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_menu_fragment);
  }

  private static final void onDailyClick(subtarot fragment, View it) {
    // Only the selection is written here, so the deck name keeps whatever value an earlier handler
    // set.
    picktarot.Companion.setSelection("daily");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_subtarot2);
  }

  private static final void onCardClick(subtarot fragment, View it) {
    // The card, destiny, money, love, work and health handlers all use the same action. They
    // differ only in the string they write as the deck name.
    MenuFragment.MenuState.setDeckName("card");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_mensaje_fragment);
  }

  private static final void onDestinyClick(subtarot fragment, View it) {
    MenuFragment.MenuState.setDeckName("destino");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_mensaje_fragment);
  }

  private static final void onMoneyClick(subtarot fragment, View it) {
    MenuFragment.MenuState.setDeckName("dinero");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_mensaje_fragment);
  }

  private static final void onLoveClick(subtarot fragment, View it) {
    MenuFragment.MenuState.setDeckName("amor");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_mensaje_fragment);
  }

  private static final void onWorkClick(subtarot fragment, View it) {
    MenuFragment.MenuState.setDeckName("trabajo");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_mensaje_fragment);
  }

  private static final void onHealthClick(subtarot fragment, View it) {
    MenuFragment.MenuState.setDeckName("salud");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_mensaje_fragment);
  }

  private static final void onYesNoClick(subtarot fragment, View it) {
    // This handler sets both the selection and the deck name before moving to the card destination.
    picktarot.Companion.setSelection("sino");
    MenuFragment.MenuState.setDeckName("carta");
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_to_card_fragment);
  }

  private static final void onCardDrawClick(subtarot fragment, View it) {
    MenuFragment.MenuState.setDeckName("card");
    // The self action navigates to this same fragment again after setting the deck name to "card".
    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_subtarot_self);
  }

  private SubtarotBinding getBinding() {
    SubtarotBinding current = this.binding;
    // The checkNotNull throws NullPointerException if this is called outside the view's lifetime,
    // for example after onDestroyView.
    Intrinsics.checkNotNull(current);
    return current;
  }
}
