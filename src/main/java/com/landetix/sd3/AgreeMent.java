package com.landetix.sd3;

/**
 * Lines of the two boxes on the terms page: Agree0 the terms of use, Agree1 the privacy policy.
 * Each line is one text image; a line starting with a space is body text (size 17), any other a
 * heading (size 23). Lines must not be empty and must fit the 470 px box.
 */
public class AgreeMent {
	public static String[] Agree0 = {
		"Terms of Use",
		" These terms apply to everyone who plays",
		" this game. By playing you accept them.",
		"1. Account",
		" Keep your login to yourself. You are",
		" responsible for what is done with it.",
		"2. Items and currency",
		" Items and in-game currency have no cash",
		" value and cannot be traded for money.",
		" Purchases are final unless the law says",
		" otherwise.",
		"3. Fair play",
		" Do not cheat, use bots, or change the game",
		" program. Accounts that do may be stopped.",
		"4. Service",
		" The game may change, pause or end. We will",
		" give notice in the game where we can.",
		"5. Changes to these terms",
		" New terms are shown in the game. Playing",
		" after that means you accept them."
	};

	public static String[] Agree1 = {
		"Privacy Policy",
		" This policy says what data the game keeps",
		" and why.",
		"1. Data we keep",
		" Your account id, nickname, game progress,",
		" purchases, and a device token for notices.",
		"2. Why we keep it",
		" To run the game, save your progress, show",
		" rankings, and send the notices you allow.",
		"3. Sharing",
		" We do not sell your data. It goes to others",
		" only to run the service or when the law",
		" requires it.",
		"4. Keeping and deleting",
		" Data is kept while your account exists.",
		" You may ask us to delete your account.",
		"5. Notices",
		" You can turn game notices off in Options."
	};
}
