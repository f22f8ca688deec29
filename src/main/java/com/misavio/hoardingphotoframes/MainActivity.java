/*
 * Shows the chosen photo behind a frame overlay inside one FrameLayout and lets the user move,
 * pinch-zoom and rotate the photo, pick one of ten frames, apply one of eight pixel effects, add a
 * draggable name text, and save or share the result. The starting frame index comes from the
 * launching intent, and the photo comes from SelectphotoActivity.selectedBitmap, which also
 * becomes sourceBitmap, the input of every effect. Effect thumbnails set effectIndex and start an
 * EffectTask. That task runs the matching apply method off the UI thread into a static output
 * bitmap, then puts that bitmap into photoView. Save and share both snapshot the container with
 * captureView and write it through saveBitmap; share then attaches the file named by savedPath.
 * Two boolean flags track which popup is showing, and each button hides the popup it does not
 * itself toggle.
 */
package com.misavio.hoardingphotoframes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@SuppressLint("InflateParams") 
public class MainActivity extends Activity{
	/**
	 * Thumbnails for the frame popup (ten) and the effects popup. They are looked up again, and
	 * given fresh listeners, each time their popup button is pressed, so earlier listeners are
	 * simply replaced.
	 */
	ImageView frameThumb10,frameThumb9,frameThumb8,frameThumb7,frameThumb6,frameThumb5,frameThumb4,frameThumb3,frameThumb2,frameThumb1,effectThumb5,effectThumb4,effectThumb3;
	int scrollOffsetUnused=0;
	ScrollView framePopup,effectsPopup;
	/**
	 * True while the matching popup is visible. A flag is set true only right after its view field
	 * has been looked up, so code that sees a true flag can use that view without a null check.
	 */
	boolean framePopupOpen=false,effectsPopupOpen=false;
	int lastFrameUnused=0;
	
	/**
	 * Bitmap copy of photoContainer made by captureView just before each save or share.
	 */
	Bitmap snapshot;	
	FrameLayout photoContainer;
	ImageView effectButton,loadEffectsButton,loadTextButton,shareButton,saveButton;
	ImageView frameView;
	ImageView textOption1,textOption2,textOption3,textOption4;
	ImageView photoView;//actual photo
	/**
	 * Last slider position from the text size dialog, used to preset the slider the next time that
	 * dialog opens; it starts at 0.
	 */
	int textSize;	
	private SharedPreferences preferences;
	EditText nameInput; // For user name entry
	SeekBar textSizeBar;
	/**
	 * Raw text from the name dialog. It prefills the input the next time that dialog opens and is
	 * written back into nameText when the size dialog opens.
	 */
	static String userName;
	String trimmedName;	
	static TextView nameText;
	AlertDialog textDialog;	
	Button closeButton;
	Context appContext;
	SharedPreferences appPrefs;
	ImageView effectThumb1,effectThumb2,effectThumb6,effectThumb7,effectThumb8;
	/**
	 * Selected effect: 0 invert, 1 sepia, 2 gamma, 3 contrast, 4 blue boost, 5 hue shift, 6
	 * brightness, and any other value red boost. A thumbnail listener writes it before starting
	 * EffectTask, which reads it twice: once to choose the apply method and once to choose which
	 * output bitmap to show.
	 */
	int effectIndex;
	/**
	 * Full path of the JPEG most recently written by saveBitmap, which the share intent attaches.
	 * saveBitmap assigns it only after compression succeeds.
	 */
	String savedPath;
	
	  Bundle intentExtras;
	  int photoPosition;
	  
	/**
	 * Input for every effect. Because each effect reads this bitmap and never the previous result,
	 * effects do not stack: choosing sepia after invert gives sepia of the original photo.
	 */
	public static Bitmap sourceBitmap;
	/**
	 * One output bitmap per effect, recreated on every run of that effect and shown by
	 * EffectTask.onPostExecute.
	 */
	private static Bitmap redBoostBitmap;
	private static Bitmap invertedBitmap;
	private static Bitmap brightnessBitmap;
	private static Bitmap blueBoostBitmap;
	private static Bitmap contrastBitmap;	
	private static Bitmap gammaBitmap;
	private static Bitmap hueBitmap;
	private static Bitmap sepiaBitmap;
	/**
	 * Progress dialog shown by EffectTask.onPreExecute and dismissed in onPostExecute.
	 */
	static ProgressDialog progressDialog;
	SharedPreferences ratingPrefs;
	//for zooming and rotating image
	  Matrix imageMatrix;
	  /**
	   * imageMatrix is the live transform of photoView. savedMatrix is a snapshot taken when a
	   * gesture starts, so each move event rebuilds the transform from that snapshot instead of
	   * adding to the previous event's result.
	   */
	  Matrix savedMatrix;
	  PointF startPoint ;
	  PointF midPoint ;
	  float baseDistance= 1f;
	  /**
	   * Gesture state: 0 none, 1 one-finger drag, 2 two-finger zoom and rotate. baseDistance is
	   * the finger spacing when mode 2 began.
	   */
	  int touchMode=0;
	  float frameScale=1,photoScale=1;
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    try {
	     setContentView(R.layout.lovelkt);
	 } catch (Exception e) {
	 }   
	    appContext =this.getApplicationContext();
		   // Private preferences holding the selected font index under "pos", which onResume
		   // reads.
		   appPrefs = appContext.getSharedPreferences("onexmobile", MODE_PRIVATE);	

		photoContainer=findViewById(R.id.rl);
		shareButton=findViewById(R.id.sharebtn);
		saveButton=findViewById(R.id.savebtn);		
		effectButton=findViewById(R.id.effectbtn);
		loadEffectsButton=findViewById(R.id.loadeffects);
		loadTextButton=findViewById(R.id.loadtext);
		nameText = findViewById(R.id.editt);
		 // Activity-private preferences where the text size slider stores "fontsize".
		 preferences = getPreferences(MODE_PRIVATE);
		 shareButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					try {
						// Both popups are hidden before the capture. If hiding throws, the share
						// is abandoned before anything is saved.
						if(effectsPopupOpen){
							effectsPopup.setVisibility(View.GONE);
							effectsPopupOpen=false;
						}						
						if(framePopupOpen){
							framePopup.setVisibility(View.GONE);
							framePopupOpen=false;
						}					
					} catch (Exception e) {
						return;
					}					
						try {
							// A failed capture or save is swallowed and sharing continues with
							// whatever savedPath already holds; if it is still null, building the
							// File throws and the toast below is shown.
							snapshot=captureView(photoContainer);							
							saveBitmap(snapshot);
						}catch(Exception e) {
							}
					try {
						    Intent shareIntent = new Intent(Intent.ACTION_SEND);
						    shareIntent.setType("image/*");
						     shareIntent.putExtra(Intent.EXTRA_SUBJECT, "HoardingPhotoFrames");
						     shareIntent.putExtra(Intent.EXTRA_TEXT, "Find your HoardingPhotos using HoardingPhotoFrames App.\n Download from Play Store : https://play.google.com/store/apps/details?id=com.example.frameapp");
						    // Attaches the just-written JPEG as a file URI. The caption and
						    // subject travel as extra text.
						    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
						    startActivity(Intent.createChooser(shareIntent, "Share Image via")); 	
					} catch (Exception e) {
						try {
							Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
						} catch (Exception e2) {
						}
					}
					
						}
					
			});
		
		loadEffectsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					// The effects popup is looked up on every press, and the first press assigns
					// the field that the other handlers rely on.
					effectsPopup=findViewById(R.id.scrl);
					effectsPopup.setVisibility(View.VISIBLE);
					
					// Toggles the popup: a second press hides it again.
					if(effectsPopupOpen){
						effectsPopup.setVisibility(View.GONE);
						effectsPopupOpen=false;	
					}
					else{
						effectsPopup.setVisibility(View.VISIBLE);
						effectsPopupOpen=true;
					}
					
					if(framePopupOpen){
						framePopup.setVisibility(View.GONE);
						framePopupOpen=false;
					}
					
					// Thumbnails id1 to id8 map in order to effect indices 0 to 7. Each listener
					// only stores the index and starts a new EffectTask; the task does the work
					// and hides the popup.
					effectThumb1=findViewById(R.id.id1);
					effectThumb2=findViewById(R.id.id2);
					effectThumb3=findViewById(R.id.id3);
					effectThumb4=findViewById(R.id.id4);
					effectThumb5=findViewById(R.id.id5);
					effectThumb6=findViewById(R.id.id6);
					effectThumb7=findViewById(R.id.id7);
					effectThumb8=findViewById(R.id.id8);
					effectThumb1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// for invert
							try {
								effectIndex=0;
								new EffectTask().execute();
							} catch (Exception e) {
														}							
						}
					});
					
					effectThumb2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							//for sepia
							try {
								effectIndex=1;
								new EffectTask().execute();
							} catch (Exception e) {
														}							
						}
					});
					
					effectThumb3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							//for gamma
							try {
								effectIndex=2;
								new EffectTask().execute();
							} catch (Exception e) {
																	}							
						}
					});
					
					effectThumb4.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// for contrast
							try {
								effectIndex=3;
								new EffectTask().execute();
							} catch (Exception e) {
														}							
						}
					});
					
					effectThumb5.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// for blueboost
							try {
								effectIndex=4;
								new EffectTask().execute();
							} catch (Exception e) {
														}							
						}
					});
					
					effectThumb6.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// for hue
							try {
								effectIndex=5;
								new EffectTask().execute();
							} catch (Exception e) {
														}							
						}
					});
					
					effectThumb7.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// for brightness
							try {
								effectIndex=6;
								new EffectTask().execute();
							} catch (Exception e) {
														}							
						}
					});
					
					effectThumb8.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// for red boost
							try {
								effectIndex=7;
								new EffectTask().execute();
							} catch (Exception e) {
														}							
						}
					});}catch(Exception e){
						// Reached when any thumbnail lookup or listener binding throws, for
						// example when a view id is missing from the current layout.
						Toast.makeText(getApplicationContext(), "Sorry,no effects found", Toast.LENGTH_SHORT).show();
					}
				}
			
			
		});
		
		loadTextButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(effectsPopupOpen){
					effectsPopup.setVisibility(View.GONE);
					effectsPopupOpen=false;
				}
				
				if(framePopupOpen){
					framePopup.setVisibility(View.GONE);
					framePopupOpen=false;
				}
				
				// Builds the text options dialog. Its four icons open the name entry, the size
				// slider, another activity, and the colour picker; the close icon dismisses it.
				LayoutInflater textPopupInflater = LayoutInflater.from(MainActivity.this);
				View textPopupView = textPopupInflater.inflate(R.layout.text, null);
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						MainActivity.this);
				alertDialog.setView(textPopupView);				
				 textOption1=textPopupView.findViewById(R.id.img1);
				 textOption2=textPopupView.findViewById(R.id.img2);
				 textOption3=textPopupView.findViewById(R.id.img3);
				 textOption4=textPopupView.findViewById(R.id.img4);
				closeButton=textPopupView.findViewById(R.id.close);				
				textDialog = alertDialog.create();
				 textDialog.show();
				textOption1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								MainActivity.this);

						alert.setTitle("Name");
						alert.setMessage("Enter your name here.");

						// Set an EditText view to get user input
						nameInput = new EditText(MainActivity.this);
						nameInput.setHint("examplestudio");
						// Prefills the previous name, so reopening the dialog edits the existing
						// text rather than starting empty.
						nameInput.setText(userName);
						alert.setView(nameInput);
						
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// A trimmed copy is kept in trimmedName, while userName
										// and the displayed text keep the input exactly as typed.
										trimmedName = nameInput.getText()
												.toString().trim();
										userName = nameInput.getText()
												.toString();
										nameText.setText(userName);
										//enable to drag nameText wherever you want.
										nameText.setOnTouchListener(new OnTouchListener() {
											@Override
											@SuppressLint("NewApi")
											@TargetApi(Build.VERSION_CODES.HONEYCOMB)
											public boolean onTouch(View view,
													MotionEvent event) {
												if (event.getAction() == MotionEvent.ACTION_MOVE) {
													// Centres the view under the finger using raw screen
													// coordinates. For example, a raw point of (300,
													// 400) with a 200 by 50 view places it at x 200, y
													// 375.
													view.setX(event.getRawX() -
															(view.getWidth() /	2f));
													view.setY(event.getRawY() -
															(view.getHeight() / 2f));
												}
												return true;
											}
										});
									}
								});

						alert.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								});

						alert.show();						
					}
				});
				
				textOption2.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						try {
							AlertDialog.Builder alert = new AlertDialog.Builder(
									MainActivity.this);

							alert.setTitle("TextSize");
							alert.setMessage("Increse your fontsize here.");
							 
							LinearLayout p = new LinearLayout(MainActivity.this);
							p.setOrientation(LinearLayout.VERTICAL);
							
							nameText.setText(userName);
							 textSizeBar = new SeekBar(MainActivity.this);
							// Presets the slider from the last chosen size. The seek bar's default
							// range of 0 to 100 becomes the text size directly.
							textSizeBar.setProgress(textSize);
			                p.addView(textSizeBar);
			                
			                textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {
								}
								
								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {
								}
								
								@Override
								public void onProgressChanged(SeekBar seekBar, int progress,
										boolean fromUser) {
									// The size changes live while dragging, so OK and Cancel below
									// have nothing left to apply. setTextSize with a float uses sp
									// units.
									nameText.setTextSize(progress);
									textSize=progress;
									// save to preferences
								    preferences = getPreferences(MODE_PRIVATE);
									SharedPreferences.Editor editor = preferences.edit();
									editor.putInt("fontsize", progress); // value to store
									editor.commit();
									
								}
							});	
			                alert.setView(p);

							alert.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int whichButton) {
										}
									});

							alert.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int whichButton) {
										}
									});

							alert.show();		
						} catch (Exception e) {
														}
								
					}
				});
				closeButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						// Dismisses the text options dialog. Dialogs opened from it are separate
						// and stay open.
						textDialog.dismiss();
						
					}
				});
				
				textOption3.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						try {
							    // Opens the font selection screen. onResume reapplies the chosen
							    // font when the user returns.
							    Intent i=new Intent(getApplicationContext(),Activity2.class);
								startActivity(i);
						} catch (Exception e) {
														}
												
					}
				});
				
				
				textOption4.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						try {
							showColorPicker();
						} catch (Exception e) {
														}												
					}
					
					 private void  showColorPicker() {

						  try {
							// Opens the colour picker starting at white and passes the chosen
							// colour to updateTextColor.
							new ColorPickerDialog(MainActivity.this,
									  Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {

						            @Override
						            public void onColorSelected(int color) {
						            	updateTextColor(color);
						            	
						            }
						        }).show();
							  
                        } catch (Exception e) {
													}
						  }
					 private void  updateTextColor(int color) {

					     // Rebuilding the colour from its red, green and blue parts drops alpha,
					     // so the text is always opaque: 0x80FF0000 becomes 0xFFFF0000.
					     int red=Color.red(color);
					     int blue=Color.blue(color);
					     int green=Color.green(color);
					     
						 nameText.setTextColor(Color.rgb(red, green, blue)); //Sets passed in value as text color
					 }
				});
			
			}
		});
		
		saveButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				try {
						// Popups are hidden before capturing, just as the share button does.
						if(effectsPopupOpen){
							effectsPopup.setVisibility(View.GONE);
							effectsPopupOpen=false;
						}						
						if(framePopupOpen){
							framePopup.setVisibility(View.GONE);
							framePopupOpen=false;
						}					
						try {
							snapshot=captureView(photoContainer);							
							saveBitmap(snapshot);
					          
							 
							// The rating prompt is driven by the integer "posi" in the default
							// shared preferences and appears only while that value is between 2
							// and 40 inclusive.
							ratingPrefs =
								        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							int positive =	ratingPrefs.getInt("posi", 0);
								
								if(positive>=2 && positive<=40){							 
												 
										    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
										    builder.setMessage("Love this App..?\nPlease rate it 5 stars.");
										    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
										        @Override
										        public void onClick(DialogInterface dialog, int which) {
										    		   SharedPreferences.Editor editor = ratingPrefs.edit();
										      	      // Writing 50 puts the value outside the 2 to 40
										      	      // range, so the prompt does not appear after a YES.
										      	      // A NO leaves the value unchanged, so the prompt can
										      	      // return on the next save.
										      	      editor.putInt("posi", 50); // value to store
										      	      editor.commit();
										      	      try {
										      	   // Opens the store details page for this app's own
										      	   // package through a market URI. If no handler
										      	   // exists, the exception is swallowed.
										      	   Intent marketIntent = new Intent(Intent.ACTION_VIEW, 
									      	                Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
									      	            startActivity(marketIntent);
										      	      } catch (Exception ex) {
									      						}
										        }
										    })
										    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
										        @Override
										        public void onClick(DialogInterface dialog, int id) {
										            dialog.cancel();
										        }
										    });
										    builder.show();
										} 
								
								
								
								}catch(Exception e) {
							}
					} catch (Exception e) {
																	}							
				
					}
		});
		
		effectButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 try {
					 					 
					 // The frame popup is looked up on every press and toggled, and the effects
					 // popup is hidden if it was open.
					 framePopup=findViewById(R.id.popup);
						if(framePopupOpen){
							framePopup.setVisibility(View.GONE);
							framePopupOpen=false;
						}
						else{
							framePopup.setVisibility(View.VISIBLE);
							framePopupOpen=true;
						}
						
						if(effectsPopupOpen){
							effectsPopup.setVisibility(View.GONE);
							effectsPopupOpen=false;
						
						}
						
						// Thumbnails image1 to image10 select frame drawables a to j, the same
						// order setFrameImage uses for positions 0 to 9.
						frameThumb1=findViewById(R.id.image1);
						frameThumb2=findViewById(R.id.image2);
						frameThumb3=findViewById(R.id.image3);
						frameThumb4=findViewById(R.id.image4);
						frameThumb5=findViewById(R.id.image5);
						frameThumb6=findViewById(R.id.image6);
						frameThumb7=findViewById(R.id.image7);
						frameThumb8=findViewById(R.id.image8);
						frameThumb9=findViewById(R.id.image9);
						frameThumb10=findViewById(R.id.image10);				
						
						frameThumb1.setOnClickListener(new OnClickListener() {							
							@Override
							public void onClick(View arg0) {
								setFrame1();															
							}
							
							private void setFrame1() {								
								// Each thumbnail replaces only the overlay image and closes the
								// popup. The photo, its transform and any applied effect stay as
								// they are.
								frameView.setImageResource(R.drawable.a);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb2.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View arg0) {
								setFrame2();															
							}
							
							private void setFrame2() {
								
								frameView.setImageResource(R.drawable.b);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb3.setOnClickListener(new OnClickListener() {							
							@Override
							public void onClick(View arg0) {
								setFrame3();						
							}
							
							private void setFrame3() {								
								frameView.setImageResource(R.drawable.c);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb4.setOnClickListener(new OnClickListener() {							
							@Override
							public void onClick(View arg0) {
								setFrame4();						
							}
							
							private void setFrame4() {								
								frameView.setImageResource(R.drawable.d);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb5.setOnClickListener(new OnClickListener() {	
							@Override
							public void onClick(View arg0) {
								setFrame5();					
							}
							
							private void setFrame5() {								
								frameView.setImageResource(R.drawable.e);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb6.setOnClickListener(new OnClickListener() {							
							@Override
							public void onClick(View arg0) {
								setFrame6();							
							}
							
							private void setFrame6() {								
								frameView.setImageResource(R.drawable.f);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb7.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View arg0) {
								setFrame7();							
							}
							
							private void setFrame7() {								
								frameView.setImageResource(R.drawable.g);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb8.setOnClickListener(new OnClickListener() {						
							@Override
							public void onClick(View arg0) {
								setFrame8();								
							}
							
							private void setFrame8() {								
								frameView.setImageResource(R.drawable.h);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb9.setOnClickListener(new OnClickListener() {				
							@Override
							public void onClick(View arg0) {
								setFrame9();							
							}
							
							private void setFrame9() {								
								frameView.setImageResource(R.drawable.i);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
						
						frameThumb10.setOnClickListener(new OnClickListener() {					
							@Override
							public void onClick(View arg0) {
								setFrame10();									
							}
							
							private void setFrame10() {								
								frameView.setImageResource(R.drawable.j);
								framePopup.setVisibility(View.GONE);
								framePopupOpen=false;
							}
						});
				} catch(Exception e) {
														}
				
			}
		});
			
		// frameView must be found before setFrameImage runs, because that method sets the drawable
		// on this field.
		frameView=findViewById(R.id.fg);
		//receive position from activity layout and apply frames accordingly
		  intentExtras= getIntent().getExtras();
		  // Frame position chosen on the previous screen, read from the "pos" intent extra.
		  photoPosition = intentExtras.getInt("pos");
		  // get the selected image(from selectedphotoActivity)
		  sourceBitmap = SelectphotoActivity.selectedBitmap;
		  setFrameImage(photoPosition);
		  
		//Adding photo to FrameLayout
		  photoView = findViewById(R.id.one1);
		  photoView.setImageBitmap(SelectphotoActivity.selectedBitmap);
		  // Matrices and points are created before the touch listener is attached, because its
		  // first event already uses them.
		  imageMatrix = new Matrix();
			 savedMatrix = new Matrix();
			 startPoint = new PointF();
			 midPoint = new PointF();
			 photoView.setOnTouchListener(new View.OnTouchListener() {
				 
				 // Angle in degrees of the line from finger 1 to finger 0, in the range -180 to
				 // 180. Fingers at (200,100) and (100,100) give 0; fingers at (100,200) and
				 // (100,100) give 90.
				 private float angleBetween(MotionEvent event) {
					    double delta_x = (event.getX(0) - event.getX(1));
					    double delta_y = (event.getY(0) - event.getY(1));
					    double radians = Math.atan2(delta_y, delta_x);
					    return (float) Math.toDegrees(radians);
					}
				 //calculate the middle point between two fingers
				 private void midpoint(PointF point, MotionEvent event) {
					    // Midpoint of the two fingers; it is the fixed point of the pinch scale.
					    float x = event.getX(0) + event.getX(1);
					    float y = event.getY(0) + event.getY(1);
					    point.set(x / 2, y / 2);
					}
				 
				 //calculate two fingers spacing
			
				 private float distanceBetween(MotionEvent event) {
					    // Straight-line spacing of the two fingers. Offsets of 3 and 4 pixels give
					    // 5.
					    float x = event.getX(0) - event.getX(1);
					    float y = event.getY(0) - event.getY(1);
					    return (float)Math.sqrt(x * x + y * y);
					}
				 
				 // Finger positions and the starting angle captured when the second finger goes
				 // down. Once touchCoords is non-null, every two-finger move also rotates.
				 private float[] touchCoords;
				    private float startAngle;
				    private float currentAngle;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 ImageView view = (ImageView) v;
						System.out.println("matrix="+ savedMatrix.toString());
					
					       // Masking out the pointer index lets a second finger's down and up
					       // events match the POINTER cases.
					       switch (event.getAction() & MotionEvent.ACTION_MASK) {
					       //one finger touch
					       case MotionEvent.ACTION_DOWN:
					          // A drag starts from a snapshot of the current transform and the
					          // first finger's position.
					          savedMatrix.set(imageMatrix);
					          startPoint.set(event.getX(), event.getY());
					          touchMode = 1;
					          break;
					        //multi-finger touch    
					       case MotionEvent.ACTION_POINTER_DOWN:
					          // Zoom mode is entered only if the fingers start more than 10 pixels
					          // apart, which keeps the scale ratio below from dividing by a tiny
					          // distance.
					          baseDistance = distanceBetween(event);
					     //get the two-finger distance
					           if (baseDistance > 10f) {
					        	   savedMatrix.set(imageMatrix);
					         
					              midpoint(midPoint, event);
					              touchMode = 2;
					           }
					           touchCoords = new float[4];
				                touchCoords[0] = event.getX(0);
				                touchCoords[1] = event.getX(1);
				                touchCoords[2] = event.getY(0);
				                touchCoords[3] = event.getY(1);            

				                startAngle = angleBetween(event);
				                          
					           break;
					     
					        // Lifting any finger ends the gesture. Continuing with one finger does
					        // nothing until a new ACTION_DOWN.
					        case MotionEvent.ACTION_UP:
					        case MotionEvent.ACTION_POINTER_UP:
					          touchMode = 0;
					          break;
					       case MotionEvent.ACTION_MOVE:
					          if (touchMode == 1) { // move the drag
					          
					        	  // Translation is the total offset since ACTION_DOWN applied to
					        	  // the saved matrix. For example, a start at (50,50) and a
					        	  // current point of (80,40) shift the photo by 30 and -10.
					        	  imageMatrix.set(savedMatrix);
					              imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
					          } else if (touchMode == 2) {//zooming
					              float newDistance = distanceBetween(event);
					                
					              if (newDistance > 10f) {
					            	  imageMatrix.set(savedMatrix);
					                  // Scale is the ratio of the current spacing to the starting
					                  // spacing, centred on the starting midpoint: a spacing of
					                  // 100 at start and 150 now gives 1.5.
					                  float scale = newDistance / baseDistance;
					                  imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					              }
					              if (touchCoords != null) {
						                    // Rotation is the angle change since the second finger
						                    // went down, applied around the view's centre rather
						                    // than the finger midpoint. A start at 10 degrees and
						                    // a current angle of 40 rotates by 30.
						                    currentAngle = angleBetween(event);
						                    float dAngle = (currentAngle - startAngle);
						                    // degrees
						                     imageMatrix.postRotate(dAngle, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
								}
					           
					            
					          }
					          break;
					       }
					       // The transform is pushed to the view after every event, including up
					       // events that leave it unchanged.
					       view.setImageMatrix(imageMatrix);
						return true; // indicate event was handled
					   
					
				}
			
			
			 });
	}
	 
	   
	
    //capture the frame+photolayout as a bitmap 
	public Bitmap captureView(View v)
	{
		 // Returns a standalone copy of the view's drawing cache, or null if the cache could not
		 // be built or copied. The copy is needed because the finally block disables the cache,
		 // which releases the cached bitmap.
		 Bitmap bmp = null;
		 try {
			 v.setDrawingCacheEnabled(true);
			   v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			
			  try {
				v.buildDrawingCache();
				
				 try {
					bmp = Bitmap.createBitmap(v.getDrawingCache());
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
			        System.gc();
			        try {
			        	// After an OutOfMemoryError it asks for garbage collection and retries
			        	// once; a second failure leaves bmp null.
			        	bmp = Bitmap.createBitmap(v.getDrawingCache());
			        } catch (OutOfMemoryError e2) {
			        	e2.printStackTrace();
			        }
				}
				 
				 try {
					 new BitmapDrawable(bmp);
					 
				} catch (Exception e2) {
															}
								  
			} finally{
				// Turns the cache off even when building it throws, so the view does not keep a
				// large cached bitmap alive.
				v.setDrawingCacheEnabled(false);
			}
		} catch (Exception e) {
																}		
		  return bmp;
	}
	

	/**
	 * Fills invertedBitmap with the negative of sourceBitmap, pixel by pixel, keeping alpha. The
	 * output is allocated with the same size and config, with one retry after garbage collection
	 * if memory runs out.
	 */
	public void invertColors(){
		try {
			 try {
					invertedBitmap = Bitmap.createBitmap(
							sourceBitmap.getWidth(), sourceBitmap.getHeight(),
							sourceBitmap.getConfig());
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					System.gc();
					try {
						invertedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
					} catch (OutOfMemoryError e2) {
						e2.printStackTrace();
					} 
					
				} 
           // Loops over columns, then rows, using getPixel and setPixel, so the cost grows with
           // the pixel count.
           for (int i = 0; i < sourceBitmap.getWidth(); i++) {
               for (int j = 0; j < sourceBitmap.getHeight(); j++) {
                   int p = sourceBitmap.getPixel(i, j);
 
                   int a = Color.alpha(p);
                   int r = Color.red(p);
                   int g = Color.green(p);
                   int b = Color.blue(p);
 
                   // set new RGB-values
                   r = 255 - r;
                   g = 255 - g;
                   b = 255 - b;
 
                   // Each channel c becomes 255 minus c, so red 30 turns into 225.
                   invertedBitmap.setPixel(i, j, Color.argb(a, r, g, b));
               }
           }
		} catch (Exception e) {
															}	
    }
	//Application of the frames into the frameView
	public void setFrameImage(int pos) {
		// Maps positions 0 to 8 to drawables a to i. Any other value, including 9, negatives or
		// anything above 9, falls through to j.
		if(pos==0)
			frameView.setImageResource(R.drawable.a);
		else if(pos==1)
			frameView.setImageResource(R.drawable.b);
		else if(pos==2)
			frameView.setImageResource(R.drawable.c);
		else if(pos==3)
			frameView.setImageResource(R.drawable.d);
		else if(pos==4)
			frameView.setImageResource(R.drawable.e);
		else if(pos==5)
			frameView.setImageResource(R.drawable.f);
		else if(pos==6)
			frameView.setImageResource(R.drawable.g);
		else if(pos==7)
			frameView.setImageResource(R.drawable.h);
		else if(pos==8)
			frameView.setImageResource(R.drawable.i);
		else 
			frameView.setImageResource(R.drawable.j);
			
	}
	
	

	//save the bitmap into sdcard
	public void saveBitmap(Bitmap bmp){
		// Compresses the bitmap to JPEG at quality 40 in memory, then writes it to a folder under
		// the external storage root. A null bitmap or any I/O error is swallowed with no message,
		// and in that case savedPath is not updated.
		try{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
		    bmp.compress(Bitmap.CompressFormat.JPEG, 40, stream);
				
				// The folder is created on demand; a failure to create it surfaces later, when the
				// file is created.
				savedPath = Environment.getExternalStorageDirectory()+"/HoardingPhotoFrames/";
				
				File file =new File(savedPath);
				try {
					if (!file.exists()) {
						
						file.mkdirs();
						
                        }
				} catch (Exception e) {
					
				}
				
				// The file name is the current time in milliseconds, so each save normally gets a
				// new file.
				savedPath = savedPath+String.valueOf(System.currentTimeMillis()) + ".jpeg";
				
				file =new File(savedPath);
				// A file with the same name, possible only if two saves fall in the same
				// millisecond, is deleted and replaced.
				if(file.exists()){
				file.delete();
				}
					file.createNewFile();
					FileOutputStream fo = new FileOutputStream(file);					
					try {
						fo.write(stream.toByteArray());
					} finally {
						fo.close();
					}
					Toast.makeText(getApplicationContext(), "Image Saved Successfully",Toast. LENGTH_LONG).show();					
				
		}catch(Exception e) {
													}
	}

	/**
	 * Fills sepiaBitmap with a sepia tone: each pixel is reduced to a weighted grey level and then
	 * shifted toward warm tones by fixed channel offsets, keeping alpha. Allocation follows the
	 * same retry-once pattern as invertColors.
	 */
	public void applySepia() {
      
        try {
        	 try {
        		 sepiaBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
 			} catch (OutOfMemoryError e) {
 				e.printStackTrace();
 				System.gc();
 				try {
 					sepiaBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
 				} catch (OutOfMemoryError e2) {
 					e2.printStackTrace();
 				}
 				
 			} 
			int depth = 55;
		        for (int x = 0; x < sourceBitmap.getWidth(); x++){
		            for (int y = 0; y <sourceBitmap.getHeight(); y++){
					
		                int pixel = sourceBitmap.getPixel(x, y);
		                int R = Color.red(pixel);
		                int G = Color.green(pixel);
		                int B = Color.blue(pixel);
		                int A = Color.alpha(pixel);
		                
		                // Grey level uses weights 0.3, 0.59 and 0.11, so R = G = B = 100 gives
		                // 100.
		                int gry = (int) (R * .3 + G * .59 + B * .11); 
					
		                // depth 55 adds 16.5 to red, 32.45 to green and 6.05 to blue, clamped at
		                // 255. Grey 100 becomes red 116, green 132 and blue 106.
		                int newRed = (int) (gry + (depth * .3));
					if(newRed > 255)
						R = 255;
					else
						R = newRed;
					
		                int newGreen = (int) (gry + (depth * .59));
					if(newGreen > 255)
						G = 255;
					else
						G = newGreen;
					
		                int newBlue = (int) (gry  + (depth * .11));
					if(newBlue > 255)
						B = 255;
					else
						B = newBlue;
					
		                sepiaBitmap.setPixel(x, y, Color.argb(A, R, G, B));
		            }
		        }               
		    } catch (Exception e) {
		}
        
	
}

	/**
	 * Fills gammaBitmap by passing each channel through a lookup table built from a per-channel
	 * power curve; alpha is kept.
	 */
	public void applyGamma() {
		try {
			try {
				gammaBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
				try {
					gammaBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
				}
				
			} 
			double red = 0.3;
           double green = 0.59;
           double blue = 0.11;
       
          int[] gammaR = new int[256];
           int[] gammaG = new int[256];
           int[] gammaB = new int[256];

           // The exponents are 1/0.3, 1/0.59 and 1/0.11, all above 1, so every table darkens
           // mid-tones while 0 and 255 stay fixed. In the red table, 128 maps to 255 times 0.502
           // to the power 3.33, plus 0.5, which is 26.
           for (int i = 0; i < 256; ++i) {
               gammaR[i] = Math.min(255,
                       (int) (255.0 * Math.pow((i / 255.0), 1.0 / red) + 0.5));
               gammaG[i] = Math.min(255,
                       (int) (255.0 * Math.pow((i / 255.0), 1.0 / green) + 0.5));
               gammaB[i] = Math.min(255,
                       (int) (255.0 * Math.pow((i / 255.0), 1.0 / blue) + 0.5));
           }

           for (int i = 0; i < sourceBitmap.getWidth(); i++) {
               for (int j = 0; j < sourceBitmap.getHeight(); j++) {
                   int peakColor=sourceBitmap.getPixel(i, j);
	               int a = Color.alpha(peakColor);
	               
	               // Using the tables means only one array lookup per channel for each pixel
	               // instead of a power call.
	               int r = gammaR[Color.red(peakColor)];
	               int g = gammaG[Color.green(peakColor)];
	               int b = gammaB[Color.blue(peakColor)];

	               gammaBitmap.setPixel(i, j, Color.argb(a, r, g, b));
	           }

           }
		} catch (Exception e) {
		}
        

    }
	
	
	/**
	 * Fills blueBoostBitmap by multiplying blue by 48 and clamping at 255, leaving red, green and
	 * alpha alone. Blue 1 becomes 48, and any blue of 6 or more saturates at 255. Unlike the other
	 * effects it has no try block or memory retry, so failures reach EffectTask.
	 */
	public void applyBlueBoost() {
		blueBoostBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
    	float boostFactor = 48f;
        for (int x = 0; x < sourceBitmap.getWidth(); x++){
            for (int y = 0; y < sourceBitmap.getHeight(); y++){
            	
            	int pixel = sourceBitmap.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = (int) (Color.blue(pixel) * boostFactor);      
                if(blue > 255)
    		                blue = 255;

                blueBoostBitmap.setPixel(x, y, Color.argb(alpha, red, green, blue));               
            }
        }
    }

/**
 * Rotates the hue of sourceBitmap by a fixed 20 degrees using integer maths on a bulk pixel array,
 * then copies the array into a new hueBitmap. Output alpha is always forced to fully opaque.
 */
public void applyHueShift() {
        
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();

        int[] pix = new int[w * h];
        // Reads all pixels into one int array in a single call, row by row with stride w, which is
        // much cheaper than one getPixel call per pixel.
        sourceBitmap.getPixels(pix, 0, w, 0, 0, w, h);

        // 20 degrees in radians, fixed point sine and cosine
        double angle = 20 * 3.14159 / 180;
        // Sine and cosine are scaled by 256 for fixed-point maths: sin 20 degrees becomes 87 and
        // cos 20 degrees becomes 240, and the products are divided by 256 below.
        int sin = (int) (Math.sin(angle) * 256);
        int cos = (int) (Math.cos(angle) * 256);

        for(int y = 0; y < h; y++) {
            for(int x = 0; x < w; x++) {
            int index = y * w + x;
            // Channels are unpacked from ARGB ints. The next lines split each pixel into luminance
            // plus red and blue difference terms; a grey pixel such as 100,100,100 gives
            // differences of 0 and therefore stays unchanged.
            int r = (pix[index] >> 16) & 0xff;
            int g = (pix[index] >> 8) & 0xff;
            int b = pix[index] & 0xff;

            // split into luminance and colour difference parts
            int ry = (70 * r - 59 * g - 11 * b) / 100;
            int gy = (-30 * r + 41 * g - 11 * b) / 100;
            int by = (-30 * r - 59 * g + 89 * b) / 100;
            int lum = (30 * r + 59 * g + 11 * b) / 100;

            // rotate the colour difference parts
            int ryy = (sin * by + cos * ry) / 256;
            // The red and blue differences rotate as a 2D vector by the fixed angle, and the green
            // difference is then rebuilt from both with weights -0.51 and -0.19.
            int byy = (cos * by - sin * ry) / 256;
            int gyy = (-51 * ryy - 19 * byy) / 100;

            int fr = lum + ryy;
            if(fr < 0)
        	      fr = 0;
              else if(fr > 255)
        	        fr = 255;
              
            int fg = lum + gyy;
              if(fg < 0) 
        	     fg = 0;
              else if(fg > 255) 
        	       fg = 255;
              
            int fb = lum + byy;
              if(fb < 0) 
        	     fb = 0;
              else if(fb > 255)
        	     fb = 255;
              
              // Each rebuilt channel is clamped to 0 to 255 above and packed with alpha 0xff, so
              // any transparency in the source is lost.
              pix[index] = 0xff000000 | (fr<<16) | (fg<<8) | fb;
            }
        }
        // The output bitmap is allocated only after the loop and then filled in one bulk call.
        hueBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());   
        hueBitmap.setPixels(pix, 0, w, 0, 0, w, h);

    }

/**
 * Fills contrastBitmap by stretching each channel away from mid-grey by a factor of 2, clamping to
 * 0 to 255 and keeping alpha.
 */
public void applyContrast() {
	try {
		try {
			contrastBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
			try {
				contrastBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
			} catch (OutOfMemoryError e2) {
				e2.printStackTrace();
			} 
			
		} 
		double contrast = 2.0;     
        
        for (int i = 0; i < sourceBitmap.getWidth(); i++) {
            for (int j = 0; j < sourceBitmap.getHeight(); j++) {

                int peakColor = sourceBitmap.getPixel(i, j);

                int a = Color.alpha(peakColor);
                int r = Color.red(peakColor);

                // Per channel the result is 255 times (0.5 + 2 times (c/255 - 0.5)), which
                // simplifies to 2c - 127.5. Red 100 becomes 72, red 200 gives 272.5 and clamps to
                // 255, and anything at 63 or below goes to 0.
                double rf = r / 255.0;
                rf = rf - 0.5;
                rf = rf * contrast;
                rf =  0.5 + rf;
                rf = rf * 255;

                if (rf < 0) {
                    rf = 0;
                } else if (rf > 255) {
                    rf = 255;
                }
                r = (int) rf;

                int g = Color.green(peakColor);

                double f = g / 255.0;
                f = f - 0.5;
                f = f * contrast;
                f =  0.5 + f;
                f = f * 255;

                if (f < 0) {
                    f = 0;
                } else if (f > 255) {
                    f = 255;
                }
                g = (int) f;

                int b = Color.blue(peakColor);

                double bf = b / 255.0;
                bf = bf - 0.5;
                bf = bf * contrast;
                bf =  0.5 + bf;
                bf = bf * 255;

                if (bf < 0) {
                    bf = 0;
                } else if (bf > 255) {
                    bf = 255;
                }
                b = (int) bf;
                contrastBitmap.setPixel(i, j, Color.argb(a, r, g, b));
            }

        }
	} 
	
	catch (Exception e) {
	}
       
    }

	/**
	 * Fills redBoostBitmap by multiplying red by 141 and clamping at 255, leaving the other
	 * channels and alpha as they are.
	 */
	public void applyRedBoost() {
		try {
			 try {
					redBoostBitmap = Bitmap.createBitmap(
							sourceBitmap.getWidth(), sourceBitmap.getHeight(),
							sourceBitmap.getConfig());
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					System.gc();
					try {
						redBoostBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
					} catch (OutOfMemoryError e2) {
						e2.printStackTrace();
					} 
					
				} 
             // With a factor of 141, red 1 becomes 141 and any red of 2 or more saturates at 255,
             // so only pixels with zero red keep their red value.
             float boostFactor = 141f;
             for (int x = 0; x < sourceBitmap.getWidth(); x++){
                 for (int y = 0; y < sourceBitmap.getHeight(); y++){
                 	
                 	int pixel = sourceBitmap.getPixel(x, y);
                     int alpha = Color.alpha(pixel);
                     int red = Color.red(pixel);
                     int green = Color.green(pixel);
                     int blue = Color.blue(pixel);
                     red = (int) (red * boostFactor);       // This'll define the red channel weight on the image             
                     if(red > 255)
                    	 red = 255;
                     redBoostBitmap.setPixel(x, y, Color.argb(alpha, red, green, blue));               
                 }
             }
		} catch (Exception e) {
		}
         
	}
	
	/**
	 * Fills brightnessBitmap by adding 110 to each colour channel and clamping at 255, keeping
	 * alpha.
	 */
	public void applyBrightness() {
		try {
			 try {
					brightnessBitmap = Bitmap.createBitmap(
							sourceBitmap.getWidth(), sourceBitmap.getHeight(),
							sourceBitmap.getConfig());
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					System.gc();
					try {
						brightnessBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
					} catch (OutOfMemoryError e2) {
						e2.printStackTrace();
					} 
					
				} 
             int brightVal = 110;
              
             for (int i = 0; i < sourceBitmap.getWidth(); i++) {
                 for (int j = 0; j < sourceBitmap.getHeight(); j++) {
                     int peakColor = sourceBitmap.getPixel(i, j);
                     int a = Color.alpha(peakColor);
                     int r = Color.red(peakColor);
                     int g = Color.green(peakColor);
                     int b = Color.blue(peakColor);

                     // The addition happens inside the comparison, so r already holds the raised
                     // value afterwards: 100 becomes 210, and 200 becomes 310, which clamps to
                     // 255.
                     if((r+=brightVal)>255) r = 255;
                     else if(r<0) r = 0;            
                     
                     if((g+=brightVal)>255) g = 255;
                     else if(g<0) g = 0;            
                     
                     if((b+=brightVal)>255) b = 255;
                     else if(b<0) b = 0;            
                     
                     brightnessBitmap.setPixel(i, j, Color.argb(a, r, g, b));
                     
             }
         
           
         }  
		} catch (Exception e) {
		}
       
	 }
	/**
	 * Runs the selected effect on a worker thread between a blocking progress dialog and a UI
	 * update. Because the dialog cannot be cancelled, no other thumbnail can be tapped while a run
	 * is in progress, so effectIndex stays the same from start to finish.
	 */
	class EffectTask extends AsyncTask<String, Void, String>
	 {
	        protected String doInBackground(String...args)
	        {
	        	
	        	// apply effect here...
	        	try {
	        		// Dispatches on effectIndex with the same numbering used when showing the
	        		// result; any value above 6 runs red boost.
	        		if(effectIndex==0)
	            		invertColors();
	            	else if(effectIndex==1)
	            		applySepia();	            	
	            	else if(effectIndex==2)
	            		applyGamma();
	            	else if(effectIndex==3)
	            		applyContrast();
	            	else if(effectIndex==4)
	            		applyBlueBoost();
	            	else if(effectIndex==5)
	            		applyHueShift();
	            	else if(effectIndex==6)
	            		applyBrightness();
	            	else
	            		applyRedBoost();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Image size is high", Toast.LENGTH_LONG).show();
				}
	            	
	        	 
	            return null;
	        }
	        protected void onPostExecute(String result)
	        {           
	            // apply effect to the photo here...
	        	try {
	        		// Dismisses the dialog first, so the screen is unblocked even if showing the
	        		// result throws.
	        		progressDialog.dismiss();
				
	        	// disable the Effects tile
	        	 effectsPopupOpen=false;
				 effectsPopup.setVisibility(View.GONE);
	        	
				// Shows the output bitmap that matches the same index. If the effect failed before
				// allocating its output, this may be null or a result left over from an earlier
				// run.
				if(effectIndex==0)
        			// for invert
					photoView.setImageBitmap(invertedBitmap);
					else if(effectIndex==1)
						// for Sepia
						photoView.setImageBitmap(sepiaBitmap);
					else if(effectIndex==2)
						// for Gamma
						photoView.setImageBitmap(gammaBitmap);
					else if(effectIndex==3)
						// for Contrast
						photoView.setImageBitmap(contrastBitmap);
					else if(effectIndex==4)
						// for BlueBoost
						photoView.setImageBitmap(blueBoostBitmap);
					else if(effectIndex==5)
						// for Hue
						photoView.setImageBitmap(hueBitmap);
					else if(effectIndex==6)
						// for brightness
						photoView.setImageBitmap(brightnessBitmap);
					else
						// for red boost
						photoView.setImageBitmap(redBoostBitmap);
					} catch (Exception e) {
														}
	        }
	        protected void onPreExecute()
	        {
	        	 super.onPreExecute();
		            // progress bar start here..
	        	try {
	        		 // Created on the UI thread before the background work starts and kept in a
	        		 // static field so onPostExecute can dismiss it.
	        		 progressDialog = new ProgressDialog(MainActivity.this);
		            progressDialog.setTitle("Applying Effect");
		            progressDialog.setMessage("Please wait...");
		            progressDialog.setCancelable(false);
		            progressDialog.show();	
	        	} catch (Exception e) {
				}
	        	
	        }
	  }
	/**
	 * Reloads the font every time the activity returns to the foreground, so a font chosen on the
	 * font screen is applied as soon as the user comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Font index from the "onexmobile" preferences, with 0 when unset. Indices 0 to 15 each
		// name a bundled asset file, and any other value uses the last file.
		int fontType = appPrefs.getInt("pos", 0); // font
		
		Typeface myfont; 
		if(fontType==0)
		 myfont=Typeface.createFromAsset(getAssets(),"fonts/OpenSans-Bold.ttf");
	
		else if(fontType==1)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/OpenSans-Light.ttf");
	
		else if(fontType==2)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/AlexBrush-Regular.ttf");
		
		else if(fontType==3)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Arizonia-Regular.ttf");
		
		else if(fontType==4)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Vtks Revolt.ttf");
		
		else if(fontType==5)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Daniel-Black.otf");
		
		else if(fontType==6)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Trek Disruptor Blast.ttf");
		
		else if(fontType==7)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/GreatVibes-Regular.otf");
		
		else if(fontType==8)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Pacifico.ttf");
		
		else if(fontType==9)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Sail-Regular.otf");
		
		else if(fontType==10)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/princess_tt.ttf");
		else if(fontType==11)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/ostrich-rounded.ttf");
		else if(fontType==12)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/ostrich-dashed.ttf");
		else if(fontType==13)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Admiration Pains.ttf");
		else if(fontType==14)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/BroadcastTitling.ttf");
		else if(fontType==15)
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/Drift___.ttf");
		else
			 myfont=Typeface.createFromAsset(getAssets(),"fonts/GANG BANG CRIME.ttf");
		
		
		// Applies the typeface to the draggable name text, which keeps its current text, size and
		// colour.
		nameText.setTypeface(myfont);
	}
	
}
