package com.telsavo.gameservices;

/**
 * Stand-in for Google Play Games (sign-in, leaderboard, achievements) and the ads on the desktop,
 * where neither service exists: each call prints one line, and sign-in only sets a flag.
 */
public class DesktopActionResolver implements ActionResolver {

	private boolean signedIn = false;
	private Boolean adsShown;

	@Override
	public void getLeaderboardGPGS() {
		System.out.println("getLeaderboardGPGS");
	}

	@Override
	public void getAchievementsGPGS() {
		System.out.println("getAchievementsGPGS");
	}

	@Override
	public void loginGPGS() {
		signedIn = true;
		System.out.println("loginGPGS");
	}

	@Override
	public void logoutGPGS() {
		signedIn = false;
		System.out.println("logoutGPGS");
	}

	@Override
	public boolean isSignedInGPGS() {
		return signedIn;
	}

	@Override
	public void submitScoreGPGS(int score) {
		System.out.println("submitScoreGPGS " + score);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		System.out.println("unlockAchievementGPGS " + achievementId);
	}

	// The renderer calls this every frame, so only a change is printed.
	@Override
	public void showAds(boolean show) {
		if (adsShown == null || adsShown != show) {
			adsShown = show;
			System.out.println("showAds " + show);
		}
	}
}
