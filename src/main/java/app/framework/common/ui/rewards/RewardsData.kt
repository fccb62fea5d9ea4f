/*
 * Holds the check-in data and the mission benefits together.
 */
package app.framework.common.ui.rewards

import app.model.Benefits
import app.model.WelfareSign

data class RewardsData(val checkIn: WelfareSign, val mission: Benefits)
