package tirada.tarot.tarotmarsella

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Article reader (the "artres" destination MainActivity opens once getArticleById has filled
 * currentArticle): shows the article's title and text. Back returns to the list (handleBack).
 */
class ArticleReader : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.article_reader, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.screenName = "artres"
        view.findViewById<TextView>(R.id.article_title)!!.text = MainActivity.currentArticle!!.title
        view.findViewById<TextView>(R.id.article_text)!!.text = MainActivity.currentArticle!!.body
    }
}
