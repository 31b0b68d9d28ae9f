package com.telsavo.gameservices;

/**
 * Platform bridge for leaderboard, achievement, sign-in and ad calls; the renderer reaches it
 * through DDrillFree.actionResolver.
 */
public interface ActionResolver { 
	void getLeaderboardGPGS();
	void getAchievementsGPGS();
	
	void loginGPGS();
	void logoutGPGS();
	
	boolean isSignedInGPGS();
	
	void submitScoreGPGS(int score); //submit highest score
	
	void unlockAchievementGPGS(String achievementId);
	
	void showAds(boolean show); //show or hide ads
}
