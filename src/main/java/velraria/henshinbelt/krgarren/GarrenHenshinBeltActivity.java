/*
 * Drives a single-screen transformation-belt toy in which taps on views start animations and
 * chains of sound clips, with each clip's completion callback starting the next step. On the first
 * run, the icon tap inserts a card and loops a waiting click, and the tunnel tap plays the
 * transformation. The effect animation's end then unlocks the card and attack pickers. Card and
 * attack picks share one grid, with mode flags choosing which adapter is shown and which
 * completion path runs. After each sequence, resetAll re-enables the buttons and schedules an
 * interstitial ad that back presses and new picks cancel.
 */
package velraria.henshinbelt.krgarren;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.io.IOException;
import java.util.ArrayList;

import velraria.henshinbelt.krgarren.adap.AllAdapter;
import velraria.henshinbelt.krgarren.util.DataCollection;
import velraria.henshinbelt.krgarren.util.GoogleAnalyticsRequest;

/**
 * Its UI state lives in fields shared by click handlers, animation listeners and media completion
 * callbacks, all of which run on the main thread.
 */
public class GarrenHenshinBeltActivity extends Activity {
	AdView adView;
	RelativeLayout btnIcon, btnTunel, btnAttack;
	GridView gvCard;
	AllAdapter adap, adapAttack;
	ImageView imTunel, imLed, imPanel, imCard, imPanelClose, imEfect, imIcon, imAttack;
	
	Animation alphaShow, cardIn, moveTunel, showEfect, showLed;
	Bundle bunSaved;
	
	Animation.AnimationListener alphaInAnimList = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {}
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };
    
    Animation.AnimationListener cardInAnimList = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
        	
        }
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };
    
    /**
     * The end of the tunnel slide starts the transformation, so the tunnel button's only effect is
     * through this listener.
     */
    Animation.AnimationListener moveTunelAnimList = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
        	changeLogo();
        }
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };
    
    /**
     * This listener finishes only the first-run sequence. Later card and attack sequences reach
     * resetAll from sound completion callbacks instead, so the effect can keep showing after its
     * animation ends.
     */
    Animation.AnimationListener showEfectAnimList = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
        	if(firstRun){
        		resetAll();
        	}
        }
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };
    
    Animation.AnimationListener alphaLedAnimList = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
        	
        }
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };
    
    /**
     * Index of the last picked card in the grid, used to index the DataCollection card effect and
     * sound arrays.
     */
    int selectIcon = 0;
    int selectAttack = 0;
    /**
     * True while the picker grid is open, so that Back closes the grid instead of leaving the
     * screen.
     */
    Boolean statusHorActive = false;
    /**
     * Stays true until the first resetAll; while true, the icon button inserts the card instead of
     * opening the grid, and the effect animation's end calls resetAll.
     */
    Boolean firstRun = true;
    String LOG_TAG = "AdsHenshinBelt";
    MediaPlayer mpButton = null;
    MediaPlayer mpWaiting = null;
    MediaPlayer mpIntro = null;
    MediaPlayer mpExtra = null;
    /**
     * Created only when an attack sound first plays, so it is null before any attack and
     * clearSound has to null-check it.
     */
    MediaPlayer mpAttack = null;
    /**
     * Chooses which adapter the grid shows and whether intro completions step through attack
     * frames or finish a card sequence.
     */
    Boolean statusAttack = false;
    /**
     * Current step within the picked attack, used as the index into both the frame array and the
     * per-step sound array.
     */
    int countAttak = 0;
    private Handler myHandlerAds;
	private Runnable myRunnableAds;
    
    /**
     * Holds every instance between onCreate and onDestroy so that finishAll can close them all
     * from outside.
     */
    private static ArrayList<GarrenHenshinBeltActivity> activities = new ArrayList<GarrenHenshinBeltActivity>();
    
    public static void finishAll(){
		for (Activity activity : activities) {
            activity.finish();
        }
	}
    
    /**
     * Stops, resets and drops every player that is not null, so that no clip or completion chain
     * outlives the screen. Players created by later sound calls replace these fields, so only the
     * most recent instance of each is reached here.
     */
    private void clearSound(){
    	if(mpButton != null){
			mpButton.stop();
			mpButton.reset();
			mpButton = null;
		}
    	
    	if(mpWaiting != null){
    		mpWaiting.stop();
    		mpWaiting.reset();
    		mpWaiting = null;
    	}
    	
    	if(mpIntro != null){
    		mpIntro.stop();
    		mpIntro.reset();
    		mpIntro = null;
    	}
    	
    	if(mpExtra != null){
    		mpExtra.stop();
    		mpExtra.reset();
    		mpExtra = null;
    	}
    	
    	if(mpAttack != null){
    		mpAttack.stop();
    		mpAttack.reset();
    		mpAttack = null;
    	}
    }
	
	/**
	 * The first Back press closes an open picker grid. A press with no grid open silences the
	 * sounds and leaves with a slide transition. Either path cancels a pending ad.
	 */
	public void onBackPressed(){
		myHandlerAds.removeCallbacks(myRunnableAds);
		if(statusHorActive){
			gvCard.setVisibility(View.GONE);
			statusHorActive = false;
		}else{
			clearSound();
			super.onBackPressed();
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
			finish();
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(bunSaved);
        bunSaved = savedInstanceState;
        // Each onCreate wraps whatever default handler is installed at that moment, because the
        // new handler captures the previous one when it is constructed.
        Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
        setContentView(R.layout.layout_garren);
        // Registered here and removed in onDestroy, keeping finishAll's list equal to the live
        // instances.
        activities.add(this);
        
        btnIcon = (RelativeLayout) findViewById(R.id.rl_icon);
        btnTunel = (RelativeLayout) findViewById(R.id.rl_tunel);
        gvCard = (GridView) findViewById(R.id.lvGrid);
        imTunel = (ImageView) findViewById(R.id.im_tunel);
        imLed = (ImageView) findViewById(R.id.im_led);
        imPanel = (ImageView) findViewById(R.id.im_panel_utama);
        imCard = (ImageView) findViewById(R.id.im_panel_utama_card);
        imPanelClose = (ImageView) findViewById(R.id.im_panel_utama_tutup);
        imEfect = (ImageView) findViewById(R.id.im_efect);
        
        imIcon = (ImageView) findViewById(R.id.icon_card);
        btnTunel = (RelativeLayout) findViewById(R.id.rl_tunel);
        btnAttack = (RelativeLayout) findViewById(R.id.rl_attack_card);
        
        // The attack button stays hidden until the first transformation ends in resetAll.
        btnAttack.setVisibility(View.GONE);
        imAttack = (ImageView) findViewById(R.id.icon_attack_card);
        
        adap = new AllAdapter(DataCollection.iconCard, this, DataCollection.nameCard);
        adapAttack = new AllAdapter(DataCollection.iconAttack, this, DataCollection.nameAttack);
        
        imLed.setVisibility(View.GONE);
        imEfect.setVisibility(View.GONE);
        imCard.setVisibility(View.GONE);
        gvCard.setVisibility(View.GONE);
        
        // The tunnel only becomes usable once a card has been inserted by showCardIn.
        btnTunel.setEnabled(false);
        
        //Animation
        cardIn = AnimationUtils.loadAnimation(this, R.anim.alpha_card_in);
        cardIn.setAnimationListener(cardInAnimList);
        
        moveTunel = AnimationUtils.loadAnimation(this, R.anim.move_tunel);
        moveTunel.setAnimationListener(moveTunelAnimList);
        
        showEfect = AnimationUtils.loadAnimation(this, R.anim.card_efect);
        showEfect.setAnimationListener(showEfectAnimList);
        
        showLed = AnimationUtils.loadAnimation(this, R.anim.alpha_led);
        showLed.setAnimationListener(alphaLedAnimList);
        
        // The first tap starts the insert-card sequence, and later taps open the card grid. Both
        // cancel a pending ad so it cannot appear mid-pick.
        btnIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				statusAttack = false;
				myHandlerAds.removeCallbacks(myRunnableAds);
				gvCard.setAdapter(adap);
				if(firstRun){
					showCardIn();
				}else{
					statusHorActive = true;
					gvCard.setVisibility(View.VISIBLE);
				}
			}
		});
        
        btnAttack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				statusAttack = true;
				myHandlerAds.removeCallbacks(myRunnableAds);
				gvCard.setAdapter(adapAttack);
				statusHorActive = true;
				gvCard.setVisibility(View.VISIBLE);
			}
		});
        
        btnTunel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				imTunel.startAnimation(moveTunel);
			}
		});
        
        // Position indexes the same DataCollection arrays the current adapter was built from, so
        // those arrays have to stay aligned with the adapter data. Attack picks restart the step
        // counter at 0 before the first frame.
        gvCard.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				statusHorActive = false;
				if(statusAttack){
					selectAttack = position;
					imAttack.setImageResource(DataCollection.iconAttack[position]);
					countAttak = 0;
					showEfectCardAttack();
				}else{
					selectIcon = position;
					imCard.setImageResource(DataCollection.iconCard[position]);
					showEfectCard();
				}
				gvCard.setVisibility(View.GONE);
			}
        });
        
        // Fresh players are created so clearSound has objects to stop even if Back is pressed
        // before any sound has played. mpAttack is left null here.
        mpButton = new MediaPlayer();
        mpIntro = new MediaPlayer();
        mpWaiting = new MediaPlayer();
        mpExtra = new MediaPlayer();
        myHandlerAds = new Handler();
        // A do-nothing placeholder, so that the removeCallbacks calls in the click handlers and
        // onBackPressed have a non-null target before resetAll first schedules an ad.
        myRunnableAds = new Runnable() {
			public void run() {
			}
        };
        
        final RelativeLayout btnShare = (RelativeLayout) findViewById(R.id.rl_share);
        final RelativeLayout btnRingtone = (RelativeLayout) findViewById(R.id.rl_ringtone);
        
        btnShare.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToShare();
			}
		});
		btnRingtone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goToRingtone();
			}
		});
		
		GoogleAnalyticsRequest.setRequestAnalytics(this, "Garren Belt");
		buildAds();
    }
    
    /**
     * Inserting the card disables the icon button and enables the tunnel, so the tunnel can only
     * be pressed after insertion. The logo clip then hands off to the looping waiting click.
     */
    private void showCardIn(){
    	imCard.setVisibility(View.VISIBLE);
        imCard.startAnimation(cardIn);
        btnIcon.setEnabled(false);
        btnTunel.setEnabled(true);
        showLed();
        soundIntro(true);
    }
    
    /**
     * Clearing the animation first lets the LED fade restart from the beginning even if a previous
     * fade is still running.
     */
    private void showLed(){
    	imLed.clearAnimation();
    	imLed.setVisibility(View.VISIBLE);
    	imLed.startAnimation(showLed);
    }
    
    /**
     * Disables the tunnel so the slide cannot run again, swaps the panel to its changed image,
     * hides the inserted card and closed panel, then plays the first-run effect.
     */
    private void changeLogo(){
    	btnTunel.setEnabled(false);
		imPanel.setImageResource(R.drawable.im_dasar_g_change);
		imCard.clearAnimation();
		imCard.setVisibility(View.GONE);
		imPanelClose.setVisibility(View.GONE);
    	showEfectCard();
    }
    
    /**
     * On the first run this shows the fixed transformation effect and the change sound. Later, it
     * shows the picked card's effect together with the card sound and the intro clip, whose
     * completion leads through soundExtra to resetAll.
     */
    private void showEfectCard(){
    	imEfect.clearAnimation();
    	if(firstRun){
    		imEfect.setImageResource(R.drawable.im_c_01_change);
    		soundChange();
    	}else{
    		imEfect.setImageResource(DataCollection.cardEfect[selectIcon]);
    		soundIntro(false);
        	soundSelectCard();
        	showLed();
    	}
    	imEfect.setVisibility(View.VISIBLE);
    	imEfect.startAnimation(showEfect);
    }
    
    /**
     * Shows the frame for the current step and starts its sounds. The four ordinary attacks pair a
     * step sound with the intro clip, whose completion advances the step. Attack 4 instead plays a
     * royal intro, which advances the step through soundAttackRoyal.
     */
    private void showEfectCardAttack(){
    	imEfect.clearAnimation();
    	switch (selectAttack) {
		case 0:
			imEfect.setImageResource(DataCollection.burningSmash[countAttak]);
			soundAttackOther();
			soundIntro(false);
			break;
		case 1:
			imEfect.setImageResource(DataCollection.burningDivide[countAttak]);
			soundAttackOther();
			soundIntro(false);
			break;
		case 2:
			imEfect.setImageResource(DataCollection.straight[countAttak]);
			soundAttackOther();
			soundIntro(false);
			break;
		case 3:
			imEfect.setImageResource(DataCollection.straightFlush[countAttak]);
			soundAttackOther();
			soundIntro(false);
			break;
		case 4:
			imEfect.setImageResource(DataCollection.royalStraightFlush[countAttak]);
			soundIntroRoyal();
			break;
		default:
			break;
		}
    	
    	showLed();
    	imEfect.setVisibility(View.VISIBLE);
    	imEfect.startAnimation(showEfect);
    }
    
    /**
     * The flag picks the clip and, outside attack mode, the follow-up: true leads to the endless
     * waiting loop, and false leads to soundExtra. Any setup failure is caught and ignored, so no
     * completion callback runs and the chain stops there.
     */
    private void soundIntro(Boolean status){
    	mpIntro = new MediaPlayer();
		Uri mUri;
		if(status){
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ft_ha_logo);
		}else{
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ft_pokemon);
		}
		
		try {
			mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpIntro.setDataSource(getApplicationContext(), mUri);
			mpIntro.prepare();
			mpIntro.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// For example, with a three-frame burningSmash, steps 0, 1 and 2 are shown.
					// After the third intro finishes, countAttak becomes 3, which is greater than
					// 2, so the finisher plays instead of another frame.
					if(statusAttack){
						countAttak++;
						switch (selectAttack) {
							case 0:
								if(countAttak > DataCollection.burningSmash.length - 1){
			    					soundFinisher();
			    				}else{
			    					showEfectCardAttack();
			    				}
								break;
							case 1:
								if(countAttak > DataCollection.burningDivide.length - 1){
			    					soundFinisher();
			    				}else{
			    					showEfectCardAttack();
			    				}
								break;
							case 2:
								if(countAttak > DataCollection.straight.length - 1){
			    					soundFinisher();
			    				}else{
			    					showEfectCardAttack();
			    				}
								break;
							case 3:
								if(countAttak > DataCollection.straightFlush.length - 1){
			    					soundFinisher();
			    				}else{
			    					showEfectCardAttack();
			    				}
								break;
							default:
								break;
						}
					}else{
						if(status){
			    			soundWaiting();
			    		}else{
			    			soundExtra();
			    		}
					}
				}
			});
			mpIntro.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * Plays the royal intro each step; its completion plays that step's royal sound, which decides
     * whether to advance or finish.
     */
    private void soundIntroRoyal(){
    	mpIntro = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ft_ha_royal_straight_flush);
		
		try {
			mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpIntro.setDataSource(getApplicationContext(), mUri);
			mpIntro.prepare();
			mpIntro.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					soundAttackRoyal();
				}
			});
			mpIntro.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * Picks the sound for the current attack step from the array matching selectAttack. Step
     * counting is driven by the intro clip, not by this player's completion.
     */
    private void soundAttackOther(){
    	mpAttack = new MediaPlayer();
		Uri mUri = null;
		switch (selectAttack) {
		case 0:mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundBurningSmash[countAttak]);
			break;
		case 1:mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundBurningDivide[countAttak]);
			break;
		case 2:mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundStraight[countAttak]);
			break;
		case 3:mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundStraightFlush[countAttak]);
			break;
		default:
			break;
		}
		
		try {
			mpAttack.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpAttack.setDataSource(getApplicationContext(), mUri);
			mpAttack.prepare();
			mpAttack.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
				}
			});
			mpAttack.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * The royal attack counts steps against the sound array length rather than the frame array.
     * For example, with four royal sounds, steps 0 to 3 play, and after the fourth the counter
     * reaches 4 and the finisher plays.
     */
    private void soundAttackRoyal(){
    	mpButton = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundRoyalStraightFlush[countAttak]);
		
		try {
			mpButton.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpButton.setDataSource(getApplicationContext(), mUri);
			mpButton.prepare();
			mpButton.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					countAttak++;
					if(countAttak > DataCollection.soundRoyalStraightFlush.length - 1){
    					soundFinisher();
    				}else{
    					showEfectCardAttack();
    				}
				}
			});
			mpButton.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * The closing clip is indexed by attack number, not step. Its completion re-enables the
     * controls through resetAll.
     */
    private void soundFinisher(){
    	mpExtra = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundAttackFinisher[selectAttack]);
		
		try {
			mpExtra.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpExtra.setDataSource(getApplicationContext(), mUri);
			mpExtra.prepare();
			mpExtra.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					resetAll();
				}
			});
			mpExtra.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * Only cards at grid position 9 or later, the tenth onward, get an extra click before
     * resetAll. Earlier cards reset straight away.
     */
    private void soundExtra(){
    	if(selectIcon > 8){
    		mpExtra = new MediaPlayer();
    		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ft_ha_finga_click);
    		
    		try {
    			mpExtra.setAudioStreamType(AudioManager.STREAM_MUSIC);
    			mpExtra.setDataSource(getApplicationContext(), mUri);
    			mpExtra.prepare();
    			mpExtra.setOnCompletionListener(new OnCompletionListener() {
    				public void onCompletion(MediaPlayer mp) {
    					resetAll();
    				}
    			});
    			mpExtra.start();
    		} catch (Exception e) {
    		}
    	}else{
    		resetAll();
    	}
    }
    
    /**
     * Repeats the click forever by releasing the finished player and building a new one. The loop
     * ends only when soundChange or clearSound stops and nulls the current player.
     */
    private void soundWaiting(){
    	mpWaiting = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ft_ha_click);
		
		try {
			mpWaiting.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpWaiting.setDataSource(getApplicationContext(), mUri);
			mpWaiting.prepare();
			mpWaiting.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					soundWaiting();
				}
			});
			mpWaiting.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * Plays the picked card's own sound alongside the intro clip started by showEfectCard; its
     * completion does nothing.
     */
    private void soundSelectCard(){
    	mpButton = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundCard[selectIcon]);
		
		try {
			mpButton.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpButton.setDataSource(getApplicationContext(), mUri);
			mpButton.prepare();
			mpButton.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					
				}
			});
			mpButton.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * Stops the waiting loop before the change sound so the two do not overlap, then chains into
     * the transform clip.
     */
    private void soundChange(){
    	if(mpWaiting != null){
    		mpWaiting.stop();
    		mpWaiting.reset();
    		mpWaiting = null;
    	}
    	
    	mpButton = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ft_ya_change);
		
		try {
			mpButton.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpButton.setDataSource(getApplicationContext(), mUri);
			mpButton.prepare();
			mpButton.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					soundHenshin();
				}
			});
			mpButton.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * Last clip of the first-run sequence; resetAll for that run comes from the effect animation's
     * end, not from here.
     */
    private void soundHenshin(){
    	mpButton = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ft_ha_transform);
		
		try {
			mpButton.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpButton.setDataSource(getApplicationContext(), mUri);
			mpButton.prepare();
			mpButton.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					
				}
			});
			mpButton.start();
		} catch (Exception e) {
		}
    }
    
    /**
     * The banner is kept hidden until an ad has loaded or opened, so an empty ad area is never
     * shown.
     */
    private void buildAds(){
    	adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.setVisibility(View.GONE);
	    adView.loadAd(adRequest);
	    adView.setAdListener(new AdListener(){
	    	public void onAdOpened(){
	    		adView.setVisibility(View.VISIBLE);
	    	}
	    	public void onAdLoaded(){
	    		adView.setVisibility(View.VISIBLE);
	    	}
	    });
    }
	
	/**
	 * Slides left, the opposite direction to the right-hand transition used when Back leaves this
	 * screen.
	 */
	private void goToRingtone(){
		Intent intent = new Intent(this, RingtoneActivity.class);
      	startActivity(intent);
      	overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	}
	
	/**
	 * Sends fixed text through the system chooser so the user picks the sharing app.
	 */
	private void goToShare(){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Garren Henshin Belt ~  in http://henshinbelt.example");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Garren Henshin Belt");
		startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}
	
	/**
	 * Deregisters this instance, cancels any scheduled ad, silences all players and tears down
	 * both ad SDKs' state.
	 */
	public void onDestroy(){
		super.onDestroy();
		activities.remove(this);
		myHandlerAds.removeCallbacks(myRunnableAds);
		clearSound();
		AdBuddiz.onDestroy();
		if(adView != null){
			adView.destroy();
		}
	}
	
	/**
	 * Passes lifecycle changes to the banner so it stops refreshing while the screen is hidden.
	 */
	@Override
    public void onPause() {
        if(adView != null){
        	adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView != null){
        	adView.resume();
        }
    }
    
    /**
     * Unlocks the icon picker and attack button and ends first-run mode. A new handler and
     * runnable are created, so later removeCallbacks calls target this pending ad, which shows
     * 10000 ms (10 s) after the sequence ends.
     */
    private void resetAll(){
    	btnIcon.setEnabled(true);
    	firstRun = false;
		imLed.clearAnimation();
		imLed.setVisibility(View.GONE);
		btnAttack.setVisibility(View.VISIBLE);
		
		myHandlerAds = new Handler();
        myRunnableAds = new Runnable() {
			public void run() {
				showAds();
			}
        };
        myHandlerAds.postDelayed(myRunnableAds, 10000);
    }
    
    /**
     * Sets the SDK's log level and key before caching, then requests an interstitial on this
     * screen.
     */
    private void showAds(){
		AdBuddiz.setLogLevel( AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
		AdBuddiz.cacheAds(this);
		AdBuddiz.showAd(this); // show an ad
	}
    
	/**
	 * On an OutOfMemoryError it writes a heap dump to external storage before printing the trace.
	 * In every case it then passes the error to the previously installed handler, so normal crash
	 * handling still runs.
	 */
	public static class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
		private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
	    public void uncaughtException(Thread thread, final Throwable ex) {
	        if (ex.getClass().equals(OutOfMemoryError.class)) {
	            try {
					Debug.dumpHprofData("/sdcard/dump.hprof");
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
	        ex.printStackTrace();
	        if (previous != null) {
	        	previous.uncaughtException(thread, ex);
	        }
	    }
	}
}
