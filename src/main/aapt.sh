#!/usr/bin/env bash
# The build's aapt step: packages the manifest and the resources into target/app.ap_.
# Usage: bash src/main/aapt.sh ANDROID_ALL_JAR
# Resources are laid out in target/res: src/main/res, plus target/res/values/r.xml made from
# R.java, which gives each of R's resources R's id (aapt's public ids) and, to each drawable,
# mipmap and raw file that src/main/res lacks (the app's art and fonts), a blank placeholder:
# a transparent colour, or an empty raw file (raw names too long for a file name alias one).
set -eu
res=target/res
rm -rf $res
mkdir -p $res
cp -r src/main/res/. $res
{
  echo '<resources>'
  while read -r _ _ kind name word value; do
    case $kind in
      final) type=$word ;;
      int)
        [ "$type" = style ] && name=${name//_/.}
        echo "<public type=\"$type\" name=\"$name\" id=\"${value%;}\"/>"
        ls src/main/res/$type*/$name.* &>/dev/null || grep -q "name=\"$name\"" src/main/res/values/*.xml && continue
        if [ "$type" != raw ]; then
          echo "<item type=\"$type\" name=\"$name\">#00000000</item>"
        elif (( ${#name} < 90 )); then
          : > $res/raw/$name
          blank=$name
        else
          echo "<item type=\"raw\" name=\"$name\">@raw/$blank</item>"
        fi ;;
    esac
  done < src/main/java/com/zalrorel/app/R.java
  echo '</resources>'
} > $res/values/r.xml
aapt package -f -M src/main/AndroidManifest.xml -S $res -I "$1" -F target/app.ap_
