/*
 * Builds the four main tab fragments once, in the order home, account statement, manager and me,
 * and returns the same instance for a tab index on every later call.
 */
package com.lanrolor.hsc.fragment;

import android.support.v4.app.Fragment;

import com.lanrolor.hsc.fragment.main.AccountStatementFragment;
import com.lanrolor.hsc.fragment.main.HomeFragment;
import com.lanrolor.hsc.fragment.main.ManagerFragment;
import com.lanrolor.hsc.fragment.main.MeFragment;

import java.util.ArrayList;

public class FragmentFactory {
	private static ArrayList<Fragment> mainFragmentList;

	public static Fragment getMainInstanceByIndex(int pos) {

		if (mainFragmentList == null || mainFragmentList.size() <= 0) {
			mainFragmentList = new ArrayList<Fragment>();
			mainFragmentList.add(new HomeFragment());
			mainFragmentList.add(new AccountStatementFragment());
			mainFragmentList.add(new ManagerFragment());
			mainFragmentList.add(new MeFragment());
		}

		// An index outside 0 to 3 throws IndexOutOfBoundsException.
		return mainFragmentList.get(pos);
	}

}
