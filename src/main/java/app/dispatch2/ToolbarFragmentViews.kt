package app.dispatch2

import androidx.recyclerview.widget.RecyclerView
import app.content2.BaseToolbarFragment
import com.alrelio.raltetro.R

/** The list of a toolbar screen, looked up in its view like the home screens' own list. */
val BaseToolbarFragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
