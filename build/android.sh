#!/usr/bin/env bash
# Does the part of an Android build that Maven has no plugin for: unpacks the AARs that Maven copied
# (their classes into target/classes, or target/test-classes for test-only ones) and makes R.java
# and the resource package with Debian's aapt. Argument: the folder for R.java.
set -euo pipefail
t=target gen=$1 res=(-S src/main/res) pkgs=()
mkdir -p "$gen" $t/android $t/classes $t/test-classes
for aar in $t/aar-files/all/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/$(basename "$aar" .aar) out=$t/test-classes main=
  [ -f $t/aar-files/main/$name.aar ] && out=$t/classes main=1
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $out -x 'META-INF/*'; fi
    done
    # aapt v1 does not know the <id name="x"/> shorthand
    grep -rlZ '<id name=' "$dir/res" 2>/dev/null | xargs -0r sed -i 's/<id name=/<item type="id" name=/g' || true
  fi
  [ -n "$main" ] || continue
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/android/resources.ap_
