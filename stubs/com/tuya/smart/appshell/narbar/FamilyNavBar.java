// Stand-in for the vendor app shell's default tab bar (com.tuya.smart.appshell, not served): the bar
// the tab config falls back to when no tab-style service hands one out.
package com.tuya.smart.appshell.narbar;

import com.tuya.smart.api.tab.bar.INavBar;

public class FamilyNavBar implements INavBar {
}
