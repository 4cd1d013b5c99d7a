/*
 * Supplies a Fragment on demand through a single createFragment method.
 */
package com.gallavex.surface;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    Fragment createFragment();
}
