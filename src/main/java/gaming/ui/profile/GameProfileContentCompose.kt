/*
 * Shows a popup for choosing a game profile. GameProfileContentCompose collects the repository's
 * profile flow into remembered state through ProfilesCollector. While that state is empty it shows
 * a spinner. With exactly one profile it selects that profile automatically, and with more it
 * shows them in a horizontal ProfileList. ProfileItem marks a profile as selected when its id
 * equals chosenDeviceLabel. ChosenDeviceSection always appears below and offers a device change
 * through onChangeDevice.
 */
package gaming.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.device2.Profile
import app.eula.EulaViewModel
import com.alrelio.raltetro.R
import coil.compose.AsyncImage
import app.dialogs.truncateString

/**
 * Renders the chosen device label, with a "select another device" button.
 */
@Composable
fun ChosenDeviceSection(
    chosenDeviceLabel: String,
    deviceName: String?,
    selectAnotherDeviceLabel: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Centers the device label and the button in a full-width column with 10dp of padding above
    // and below.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // chosenDeviceLabel is used as a format pattern, and the truncated device name fills its
        // placeholder; when deviceName is null, null is passed as the format argument.
        Text(
            text = String.format(chosenDeviceLabel, deviceName?.let { truncateString(it) }),
            color = colorResource(R.color.gaming_popup_text),
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(3.dp))
        // The button does nothing of its own and only forwards clicks to onClick.
        OutlinedButton(
            onClick = onClick,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = colorResource(R.color.gaming_popup_text)
            )
        ) {
            Text(text = selectAnotherDeviceLabel)
        }
    }
}

@Composable
fun GameProfileContentCompose(
    viewModel: EulaViewModel,
    chosenDeviceLabel: String?,
    onProfileSelected: (Profile) -> Unit,
    onChangeDevice: () -> Unit,
    onClose: () -> Unit
) {
    // The popup width is fixed by a dimension resource, and its height wraps the content.
    val popupWidth = dimensionResource(R.dimen.gaming_popup_width)
    Box(
        modifier = Modifier
            .width(popupWidth)
            .wrapContentHeight()
            .background(colorResource(R.color.gaming_popup_background))
    ) {
        Column(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.gaming_popup_vertical_margin)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfileAppBar(onClose)
            // The list is held in remember so it survives recompositions. It starts empty, so the
            // spinner shows until the first emission arrives.
            val profiles = remember { mutableStateOf<List<Profile>>(emptyList()) }
            // Collection is keyed on viewModel, so it restarts if a different view model is passed
            // and stops when the popup leaves composition.
            LaunchedEffect(viewModel) {
                viewModel.repository.profiles.collect(ProfilesCollector(profiles))
            }
            Column(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.gaming_popup_horizontal_margin))
            ) {
                // An empty list covers both "not loaded yet" and "loaded with no profiles", so in
                // either case the spinner stays on screen.
                if (profiles.value.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = colorResource(R.color.color_accent))
                    }
                } else if (profiles.value.size == 1) {
                    // A single profile is picked without asking
                    LaunchedEffect(profiles.value) { onProfileSelected(profiles.value.first()) }
                } else {
                    // Pairs each profile with whether its id equals chosenDeviceLabel. For
                    // example, ids [a, b] with label "b" give [(a, false), (b, true)].
                    val items = profiles.value.mapTo(ArrayList(profiles.value.size)) { profile ->
                        Pair(profile, profile.id == chosenDeviceLabel)
                    }
                    // The fixed 160dp height keeps the popup from resizing with the list.
                    ProfileList(items, Modifier.fillMaxWidth().height(160.dp), onProfileSelected)
                }
                // This section is shown in every branch, including while loading. The device name
                // comes through a null-safe chain, so it is null when there is no current device.
                ChosenDeviceSection(
                    chosenDeviceLabel = stringResource(R.string.s_gamelauncher_chosen_device),
                    deviceName = viewModel.repository.deviceStore.currentDevice()?.device()?.name,
                    selectAnotherDeviceLabel = stringResource(R.string.s_gamelauncher_select_another_device),
                    onClick = onChangeDevice
                )
            }
        }
    }
}

/**
 * The opt-in is needed because Material3 TopAppBar is experimental. The title is the profile choice's
 * (ProfileTitleLambda), beside the close icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileAppBar(
    onClose: () -> Unit
) {
    // The close icon sits in the navigation slot and calls onClose. The title and bar colours come
    // from the calls below.
    TopAppBar(
        title = { ProfileTitleLambda.INSTANCE.invoke(currentComposer, 0) },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        navigationIcon = {
            IconButton(onClick = { onClose() }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.gaming_popup_app_bar_background),
            titleContentColor = colorResource(R.color.gaming_popup_text),
            navigationIconContentColor = colorResource(R.color.gaming_popup_text)
        )
    )
}

/**
 * Uses a single-row lazy grid so that profiles are laid out side by side, scroll horizontally, and
 * stay centered when they fit.
 */
@Composable
fun ProfileList(
    canonicalProfiles: ArrayList<Pair<Profile, Boolean>>,
    modifier: Modifier = Modifier,
    onSelect: (Profile) -> Unit
) {
    LazyHorizontalGrid(
        rows = GridCells.Fixed(1),
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        // Each pair is destructured into the profile and its selected flag before the item is
        // built.
        items(canonicalProfiles) { (profile, isSelected) ->
            ProfileItem(profile, isSelected, onSelect)
        }
    }
}

/**
 * Makes the whole tile, image and name together, clickable. A click reports this profile through
 * onSelect.
 */
@Composable
fun ProfileItem(
    profile: Profile,
    isSelected: Boolean,
    onSelect: (Profile) -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .clickable { onSelect(profile) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar is cropped to a 100dp square with rounded corners. Selection shows as a 2dp
        // border, while unselected items get a 0dp transparent border.
        AsyncImage(
            model = profile.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(5.dp))
                .border(
                    width = if (isSelected) 2.dp else 0.dp,
                    color = colorResource(if (isSelected) R.color.gaming_popup_text else android.R.color.transparent),
                    shape = RoundedCornerShape(5.dp)
                ),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Long names are cut to one line and end with an ellipsis.
        Text(
            text = profile.name,
            modifier = Modifier
                .wrapContentWidth()
                .padding(bottom = 8.dp)
                .padding(horizontal = 8.dp),
            color = colorResource(R.color.gaming_popup_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
