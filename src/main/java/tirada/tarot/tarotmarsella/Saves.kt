/*
 * Lists the stored tarot readings, lets the user delete one, and shows an empty state when none
 * are left. onViewCreated parses the comma-joined "saves" setting into datos, which the list
 * shows, and hiddenSaves, which is kept but not shown, then hands pageLoader to the adapter. The
 * adapter calls pageLoader with a position, which either opens the confirmation panel or deletes
 * at once. removeItem then rewrites the setting from both lists and decides whether the empty
 * state appears.
 */
package tirada.tarot.tarotmarsella

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ListLayoutBinding
import adapters.SavedReadingAdapter
import model.SavedCard
import org.json.JSONArray

class Saves : Fragment() {
    private var _binding: ListLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any use outside that span, such as a late
     * pageLoader call, throws because _binding is null.
     */
    private val binding get() = _binding!!

    private var adapter: SavedReadingAdapter? = null
    /**
     * Readings shown in the list, in the reverse of their stored order, indexed by the positions
     * pageLoader receives.
     */
    private val datos: ArrayList<SavedCard> = ArrayList()
    /** Stored readings that the list leaves out, kept as they are when the setting is rewritten. */
    private val hiddenSaves: ArrayList<String> = ArrayList()

    /**
     * Removes the entry, then rewrites the whole "saves" setting from the hidden readings and what
     * is left in datos.
     */
    private fun removeItem(position: Int, fastRemove: Boolean) {
        datos.removeAt(position)
        adapter!!.notifyDataSetChanged()
        // Entries are joined with commas and no outer brackets, e.g. two readings give
        // {...},{...}; onViewCreated adds the brackets back when parsing. With no entries left, the
        // hidden readings or an empty string are stored, which later shows the empty state.
        var datosS = hiddenSaves.joinToString(",")
        // Walking from the last index down to 0 undoes the reverse done in onViewCreated, so
        // visible readings return to their stored order after the hidden ones; e.g. datos [C, B,
        // A] writes A, B, C.
        for (i in datos.size - 1 downTo 0) {
            if (datosS != "")
                datosS = "$datosS,"
            datosS =
                datosS + "{\"cardname\":\"" + datos[i].cardName + "\", \"cartas\": \"" + datos[i]
                    .cards+ "\",\"topic\":\"" + datos[i].topic+ "\",\"tipotarot\":\"" + datos[i].tarotType + "\",\"time\":\"" + datos[i]
                    .time + "\"}"
        }
        (activity as MainActivity).saveSetting(
            "saves",
            datosS
        )
        if (datos.size == 0)
        {
            showEmpty()
        }
        // A fast removal comes from pageLoader when confirmation is off, so there is no open panel
        // to hide.
        if (!fastRemove)
        {
            hidePanel()
        }
    }

    /**
     * topContainer is set to GONE right after its animation starts, while contentSection only
     * animates and stays visible.
     */
    private fun hidePanel()
    {
        val hideAnim =
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_top)
        hideAnim.duration = 400
        val hideAnim2 =
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_top_short)
        hideAnim2.duration = 400
        binding.topContainer.startAnimation(hideAnim)
        binding.contentSection.startAnimation(hideAnim2)
        binding.topContainer.visibility = View.GONE
    }

    /**
     * Runs the confirmation branch while the "delavis" preference is -1f: the secondary button
     * deletes, the primary button only closes the panel, and tapping the title deletes and stores
     * 1f, so later calls take the else branch and delete at once. Listeners are set again on each
     * call so they capture the current toPos.
     */
    private val pageLoader: (Int) -> Unit =
        { toPos: Int ->
            (activity as MainActivity).addAnimToBtn(binding.secondaryButton)
            (activity as MainActivity).addAnimToBtn(binding.primaryButton)
            // Ask for confirmation until the user chooses not to be asked again
            if ((activity as MainActivity).getFloatPref("delavis") == -1f) {
                binding.secondaryButton.setOnClickListener { view: View? -> removeItem(toPos, false) }
                binding.topContainer.visibility = View.VISIBLE
                val showAnim =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                showAnim.duration = 400
                val showAnim2 =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_top_short)
                showAnim2.duration = 400
                binding.topContainer.startAnimation(showAnim)
                binding.contentSection.startAnimation(showAnim2)
                binding.primaryButton.setOnClickListener { view: View? -> hidePanel() }
                binding.titleText.setOnClickListener { view: View? ->
                    removeItem(
                        toPos,
                        false
                    )
                    (activity as MainActivity).saveFloatSetting("delavis", 1f)
                }
            }
            else
            {
                removeItem(toPos, true)
            }


        }

    /**
     * Both images slide in over 450 ms, the right one starting 150 ms later, and the footer
     * becomes visible; onViewCreated hides the footer first, so this is the only place it is
     * shown.
     */
    private fun showEmpty()
    {
        val showAnim =
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_top_short)
        showAnim.duration = 450
        val showAnim2 =
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_top_short)
        showAnim2.duration = 450
        showAnim2.startOffset = 150

        binding.leftImage.startAnimation(showAnim)
        binding.rightImage.startAnimation(showAnim2)
        binding.footerContainer.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListLayoutBinding.inflate(inflater, container, false)
        val v: View = binding.root
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerList.setHasFixedSize(true)

        binding.recyclerList.layoutManager = GridLayoutManager(context, 1)
        val savedPref = (activity as MainActivity).getSharedPreferenceValue("saves")
        binding.footerContainer.visibility = View.GONE
        if (savedPref != "") {
            binding.topContainer.visibility = View.GONE
            datos.clear()
            hiddenSaves.clear()
            // The setting holds objects joined by commas without brackets, so they are wrapped
            // here to parse as one array; each object needs all five keys or getString throws.
            val jsonArray = JSONArray("[$savedPref]")
            for (i in 0 until jsonArray.length()) {
                val itemObj = SavedCard(null, null, null, null, null)
                val name = jsonArray.getJSONObject(i).getString("cardname")
                val topic = jsonArray.getJSONObject(i).getString("topic")
                val cards = jsonArray.getJSONObject(i).getString("cartas")
                val time = jsonArray.getJSONObject(i).getString("time")
                val tipo = jsonArray.getJSONObject(i).getString("tipotarot")

                itemObj.cardName = name
                itemObj.topic = topic
                itemObj.cards = cards
                itemObj.time = time
                itemObj.tarotType = tipo
                // Readings whose topic is "feng" or "celta" stay in the setting but are left out
                // of this list; removeItem writes them back.
                if (topic != "feng" && topic != "celta")
                    datos.add(itemObj)
                else
                    hiddenSaves.add(jsonArray.getJSONObject(i).toString())
            }
            // Reversing puts the last stored reading at position 0; removeItem relies on this
            // order when it rewrites the setting.
            datos.reverse()
            adapter = context?.let { SavedReadingAdapter(it, activity as MainActivity, datos, requireView(), pageLoader) }
            binding.recyclerList.adapter = adapter
            // With only hidden readings stored, the list is empty and shows its empty state.
            if (datos.isEmpty())
                showEmpty()
        }
        else
            showEmpty()
    }
}
