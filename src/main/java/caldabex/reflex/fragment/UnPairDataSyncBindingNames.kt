package caldabex.reflex.fragment

import app.databinding.ListItemBinding

// UnPairDataSyncFragment's names for the views of its binding (layout fragment_un_pair_data_sync):
// the "syncing, please wait" label (searching_text) and the close button (close_button).
internal val ListItemBinding.backButton get() = labelText
internal val ListItemBinding.inputView get() = iconView
