/*
 * Abstract Fragment base with no members; subclasses get plain Fragment behaviour.
 */
package com.obsavel.maincomponent.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
