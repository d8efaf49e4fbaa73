/*
 * Fills the help overlay by declaring a count of eight and then adding eight hints, each with two
 * numeric arguments and an Arabic label.
 */
package net.bridanor.dictionarydeen;

import com.dalvevex.arbactivity.ArbHelpActivity;

public class HelpActivity extends ArbHelpActivity {
	@Override
	public void startHelp() {
		setCountHand(8);
		addHand(2, 2, "القائمة");
		addHand(91, 3, "إظهر المفضلة");
		addHand(10, 9, "حقل البحث");
		addHand(35, 20, "البحث");
		addHand(43, 35, "إضافة للمفضلة");
		addHand(47, 20, "النطق");
		addHand(52, 45, "امثلة محادثة");
		addHand(60, 20, "امثلة عامة");
	}
}
