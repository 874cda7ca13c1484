/*
 * Shows a three-column grid with one entry for each number from MenuFragment.spreadType to
 * MenuFragment.cardCount. The adapter receives that list of numbers together with the activity and
 * the root view.
 */
package tirada.tarot.tarotmarsella

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ScrollListBinding
import adapters.SignificadoMenuAdapter

class SignificadoMenu : Fragment() {
    private var _binding: ScrollListBinding? = null

    private val binding get() = _binding!!

    private var adapter: SignificadoMenuAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollListBinding.inflate(inflater, container, false)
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
        binding.recyclerList.layoutManager = GridLayoutManager(context, 3)
        val posList: ArrayList<Int> = ArrayList()
        // The range includes both ends, e.g. 1..22 gives 22 entries; if spreadType is larger than
        // cardCount the list is empty.
        for(i in (MenuFragment.spreadType .. MenuFragment.cardCount)) posList.add(i)
        adapter = context?.let { SignificadoMenuAdapter(it, activity as MainActivity, posList, requireView()) }
        binding.recyclerList.adapter = adapter
    }
}
