[playlist]
File1=http://127.0.0.1:8701/media/live/index.m3u8
Title1=Radio France Live
Length1=-1
File2=http://127.0.0.1:8701/media/clip.mp4
Title2=Radio Clip
Length2=120
NumberOfEntries=2
Version=2
